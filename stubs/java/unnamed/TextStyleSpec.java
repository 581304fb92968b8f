// Stand-in for androidx.compose.ui.text.TextStyle under the name TextStyleSpec (see TextStyle).
package unnamed;

public class TextStyleSpec extends TextStyle {
    public TextStyleSpec(long color, long fontSize, ColorPalette fontWeight, long lineHeight, int defaults) {
        super(color, fontSize, fontWeight, lineHeight, defaults);
    }
}
