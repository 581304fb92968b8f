// Stand-in for kotlin's ULong equality on packed values (value classes compare their longs).
package unnamed;

public final class ValueEquality {
    public static boolean equal(long first, long second) {
        return first == second;
    }
}
