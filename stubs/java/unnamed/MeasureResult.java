// Stand-in for androidx.compose.ui.layout.MeasureResult: the alignment lines a layout measured.
package unnamed;

public final class MeasureResult {
    public static final MeasureResult EMPTY = new MeasureResult(java.util.Collections.emptyMap());

    public final java.util.Map alignmentLines;

    public MeasureResult(java.util.Map alignmentLines) {
        this.alignmentLines = alignmentLines;
    }

    public java.util.Map getAlignmentLines() {
        return alignmentLines;
    }
}
