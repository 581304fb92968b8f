// Stand-in for Kotlin's Intrinsics.areEqual.
package unnamed;

public final class ObjectChecks {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
