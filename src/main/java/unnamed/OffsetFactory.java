package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class OffsetFactory {

    /** Offset(x, y): float bits packed high and low. */
    public static long offset(float x, float y) {
        return PainterResources.packOffset(x, y);
    }

    /** The colour at alpha; a NaN alpha keeps the colour as it is. */
    public static long withAlpha(long color, float alpha) {
        return Float.isNaN(alpha) ? color : IconColors.withAlpha(color, alpha);
    }

    /** painterResource(id) */
    public static ImagePainter painterResource(int id, int changed, tq composer) {
        return ImagePainter.load(id, composer);
    }

    public static ImagePainter iconPainter(int id, int changed, tq composer) {
        return ImagePainter.load(id, composer);
    }

    public static ImagePainter loadPainter(int id, int changed, tq composer) {
        return ImagePainter.load(id, composer);
    }

    /** SwitchDefaults.colors(checkedThumbColor, checkedTrackColor, uncheckedThumbColor, uncheckedTrackColor, uncheckedBorderColor) */
    public static ToggleColors toggleColors(long checkedThumb, long checkedTrack, long uncheckedThumb, long uncheckedTrack, long uncheckedBorder, tq composer) {
        return new ToggleColors(checkedThumb, checkedTrack, uncheckedThumb, uncheckedTrack, uncheckedBorder);
    }

    /** Packs two floats into one long, x in the high 32 bits. */
    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
