// Stand-in for Text(text, ...) (minified), the same as TextFunctions.text.
package unnamed;

public final class wq1 {
    public static void b(String text, xs0 modifier, long color, long fontSize, ColorPalette fontWeight, long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object style, tq composer, int changed, int changed1, int defaults) {
        TextFunctions.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
