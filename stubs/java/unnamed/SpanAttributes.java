// Stand-in for androidx.compose.ui.text.SpanStyle: the character styling of text or of a span of it.
// SpanStyleSpec is the same under the name its constructor is called by.
package unnamed;

public class SpanAttributes {
    public final long color;
    public final long fontSize;
    public final ColorPalette fontWeight;
    public final long letterSpacing;
    public final long background;
    public final DecorationSpec decoration;
    public final ShadowSpec shadow;
    public final DrawSupport drawStyle;
    public final ForegroundStyle foreground;

    public SpanAttributes(long color, long fontSize, ColorPalette fontWeight, long letterSpacing, long background, DecorationSpec decoration, ShadowSpec shadow) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.background = background;
        this.decoration = decoration;
        this.shadow = shadow;
        // The constructor takes no draw style, so it is always null here, whereas Compose's
        // SpanStyle takes one as an argument.
        this.drawStyle = null;
        this.foreground = color == IconColors.UNSPECIFIED || color == 0L ? UNSPECIFIED : new ColorStyle(color);
    }

    /** TextForegroundStyle.Unspecified */
    public static final ForegroundStyle UNSPECIFIED = new ForegroundStyle() {
        @Override
        public float getAlpha() {
            return Float.NaN;
        }

        @Override
        public PaintBrush getShader() {
            return null;
        }

        @Override
        public long getValue() {
            return IconColors.UNSPECIFIED;
        }
    };
}
