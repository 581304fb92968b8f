// Stand-in for the map label's colour pick by name, and MultiParagraph.paint with a brush (nothing draws here).
package unnamed;

public final class DrawHelpers {
    /** The label colours, ARGB: blue, violet, teal, amber. */
    public static final long[] PALETTE = {0xFF2F80D1L, 0xFF7C4DDBL, 0xFF12A39AL, 0xFFD9822BL};

    public static int hashIndex(String name) {
        return name.hashCode();
    }

    public static void drawWithBrush(ParagraphBlock paragraphs, ComposeCanvas canvas, ColorUtils brush, float alpha, ShadowSpec shadow, DecorationSpec decoration, DrawSupport drawStyle) {
    }
}
