// Stand-in for androidx.compose.ui.geometry.Offset's x and y: float bits packed high and low.
package unnamed;

public final class OffsetOps {
    public static float getX(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float getY(long offset) {
        return Float.intBitsToFloat((int) offset);
    }
}
