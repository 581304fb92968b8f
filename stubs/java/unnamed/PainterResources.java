// Stand-in for painterResource(id), Offset(x, y) and the theme-attribute lookup, read under the name PainterResources.
package unnamed;

public final class PainterResources {
    public static ImagePainter painterResource(int id, int changed, tq composer) {
        return ImagePainter.load(id, composer);
    }

    public static ImagePainter painter(int id, int changed, tq composer) {
        return ImagePainter.load(id, composer);
    }

    /** Offset(x, y): x in the high 32 bits, y in the low 32, as float bits. */
    public static long packOffset(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    /** The theme's value of attr, or null when the theme has none (MaterialAttributes.resolve). */
    public static android.util.TypedValue resolveTypedValue(android.content.Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
