// Stand-in for androidx.compose.ui.text.TextRange boxed: start high, end low.
package unnamed;

public final class TextRangeValue {
    public final long packed;

    public TextRangeValue(long packed) {
        this.packed = packed;
    }
}
