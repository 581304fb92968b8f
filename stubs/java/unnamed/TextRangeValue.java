// Stand-in for androidx.compose.ui.text.TextRange boxed (see TextRanges).
package unnamed;

public final class TextRangeValue {
    public final long packed;

    public TextRangeValue(long packed) {
        this.packed = packed;
    }
}
