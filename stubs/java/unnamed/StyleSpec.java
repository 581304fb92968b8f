// Stand-in for androidx.compose.ui.text.SpanStyle as the annotated-string savers restore it: colour, font size,
package unnamed;

// weight, brush, font style, font family, feature settings, letter spacing, shadow, transform, locales,
// background, baseline shift and decoration; defaults marks the arguments left at their default.
public final class StyleSpec {
    public final long color;
    public final long fontSize;
    public final ColorPalette fontWeight;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final long background;

    public StyleSpec(long color, long fontSize, ColorPalette fontWeight, BrushSpec brush, FontSpec fontStyle, Object fontFamily, String fontFeatureSettings, long letterSpacing,
            TextShadowSpec shadow, GeometricTransform transform, TextAlignSpec localeList, long background, TextWeight baselineShift, TextDecorationSpec decoration, int defaults) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.background = background;
    }
}
