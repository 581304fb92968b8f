// Stand-in for SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
// fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background,
// textDecoration, shadow); defaults marks the arguments left at their default. See SpanAttributes.
package unnamed;

public class SpanStyleSpec extends SpanAttributes {
    public SpanStyleSpec(long color, long fontSize, ColorPalette fontWeight, Object fontStyle, Object fontSynthesis, Object fontFamily, String fontFeatureSettings, long letterSpacing,
            Object baselineShift, Object textGeometricTransform, Object localeList, long background, DecorationSpec textDecoration, ShadowSpec shadow, int defaults) {
        super(color, fontSize, fontWeight, letterSpacing, background, textDecoration, shadow);
    }
}
