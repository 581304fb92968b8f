// Stand-in for androidx.compose.ui.geometry.Size's width and height: float bits packed high and low.
package unnamed;

public final class Size {
    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
