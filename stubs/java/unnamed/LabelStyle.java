// Stand-in for androidx.compose.ui.text.TextStyle under the name LabelStyle (see TextStyle).
package unnamed;

public final class LabelStyle extends TextStyleSpec {
    public LabelStyle(long color, long fontSize, ColorPalette fontWeight, long lineHeight, int defaults) {
        super(color, fontSize, fontWeight, lineHeight, defaults);
    }
}
