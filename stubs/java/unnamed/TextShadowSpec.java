// Stand-in for androidx.compose.ui.text.style.BaselineShift: a multiplier of the font size.
package unnamed;

public final class TextShadowSpec {
    public final float multiplier;

    public TextShadowSpec(float multiplier) {
        this.multiplier = multiplier;
    }
}
