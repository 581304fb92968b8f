// Stand-in for androidx.core.graphics.ColorUtils.setAlphaComponent.
package unnamed;

public final class ColorHelper {
    /** The color with its alpha replaced, e.g. 0xFF112233 with 0x80 gives 0x80112233. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
