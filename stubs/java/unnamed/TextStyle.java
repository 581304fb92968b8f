// Stand-in for androidx.compose.ui.text.TextStyle built as TextStyle(color, fontSize, fontWeight, lineHeight);
// defaults marks the arguments left at their default. TextStyleSpec and LabelStyle extend it.
package unnamed;

public class TextStyle {
    public final SpanAttributes spanStyle;
    public final long lineHeight;

    public TextStyle(long color, long fontSize, ColorPalette fontWeight, long lineHeight, int defaults) {
        this.spanStyle = new SpanAttributes(color, fontSize, fontWeight, 0L, IconColors.UNSPECIFIED, null, null);
        this.lineHeight = lineHeight;
    }

    public final long color() {
        return spanStyle.color;
    }
}
