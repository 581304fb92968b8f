// Stand-in for androidx.compose.ui.text.SpanStyle under the name the annotated-string savers restore it by.
package unnamed;

public final class StyleSpec extends SpanStyleSpec {
    public StyleSpec(long color, long fontSize, ColorPalette fontWeight, Object fontStyle, Object fontSynthesis, Object fontFamily, String fontFeatureSettings, long letterSpacing,
            Object baselineShift, Object textGeometricTransform, Object localeList, long background, DecorationSpec textDecoration, TextDecorationSpec shadow, int defaults) {
        // Font style, synthesis, family, feature settings, baseline shift, transform and locales
        // are passed on, but SpanStyleSpec drops them, unlike SpanStyle.
        super(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background,
                textDecoration, (ShadowSpec) shadow, defaults);
    }
}
