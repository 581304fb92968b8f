// Stand-in for kotlin's Intrinsics.areEqual read under the name Equality.
package unnamed;

public final class Equality {
    public static boolean areEqual(Object first, Object second) {
        return Preconditions.areEqual(first, second);
    }
}
