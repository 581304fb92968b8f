// Stand-in for androidx.compose.ui.text.style.BaselineShift(multiplier) boxed.
package unnamed;

public final class TextWeight {
    public final float multiplier;

    public TextWeight(float multiplier) {
        this.multiplier = multiplier;
    }
}
