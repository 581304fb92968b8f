// Stand-in for androidx.compose.ui.geometry.Offset's arithmetic: float bits packed high (x) and low (y).
package unnamed;

public final class OffsetMath {
    public static float getX(long offset) {
        return OffsetOps.getX(offset);
    }

    public static float getY(long offset) {
        return OffsetOps.getY(offset);
    }

    public static long plus(long first, long second) {
        return OffsetFactory.offset(getX(first) + getX(second), getY(first) + getY(second));
    }

    public static long negate(long offset) {
        return OffsetFactory.offset(-getX(offset), -getY(offset));
    }
}
