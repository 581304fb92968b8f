// Stand-in for androidx.compose.ui.graphics.Color (the value class and its companion). A colour is a long:
// an sRGB colour keeps its ARGB in the high 32 bits, as Android's ColorLong does; Unspecified is 16.
package unnamed;

public class IconColors {
    public static final long UNSPECIFIED = 16L;
    /** Color.White */
    public static final long primary = fromArgb(0xFFFFFFFF);
    /** Color.Red */
    public static final long accent = fromArgb(0xFFFF0000);
    /** The companion object's hash, read before hashing a colour. */
    public static final int defaultHash = 0;
    /** Index of the colour saver in the saver registry. */
    public static final int ID = 0;

    public final long value;
    public final long packed;

    public IconColors(long value) {
        this.value = value;
        this.packed = value;
    }

    public static long fromArgb(int argb) {
        return ((long) argb & 0xffffffffL) << 32;
    }

    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }

    public static float alpha(long color) {
        return (toArgb(color) >>> 24) / 255.0f;
    }

    /** The colour with its alpha replaced (Color.copy(alpha = ...)). */
    public static long withAlpha(long color, float alpha) {
        int a = Math.round(Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
        return fromArgb((a << 24) | (toArgb(color) & 0xffffff));
    }

    public static String describe(long color) {
        if (color == UNSPECIFIED) {
            return "Color.Unspecified";
        }
        int argb = toArgb(color);
        return "Color(" + ((argb >> 16) & 0xff) / 255.0f + ", " + ((argb >> 8) & 0xff) / 255.0f + ", " + (argb & 0xff) / 255.0f + ", " + alpha(color) + ", sRGB IEC61966-2.1)";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IconColors && ((IconColors) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return describe(value);
    }
}
