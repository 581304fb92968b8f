// Stand-in for androidx.compose.ui.unit.Constraints' accessors. A constraints value packs the maximum
// width in the high 32 bits and the maximum height in the low 32; Integer.MAX_VALUE means unbounded. Nothing
// is measured here, so a box's constraints are unbounded.
package unnamed;

public final class Sizes {
    public static final long UNBOUNDED = pack(Integer.MAX_VALUE, Integer.MAX_VALUE);

    public static long pack(int maxWidth, int maxHeight) {
        return ((long) maxWidth << 32) | (maxHeight & 0xffffffffL);
    }

    public static int maxWidth(long constraints) {
        return (int) (constraints >>> 32);
    }

    public static int maxHeight(long constraints) {
        return (int) constraints;
    }

    public static boolean hasBoundedWidth(long constraints) {
        return maxWidth(constraints) != Integer.MAX_VALUE;
    }

    public static boolean hasBoundedHeight(long constraints) {
        return maxHeight(constraints) != Integer.MAX_VALUE;
    }
}
