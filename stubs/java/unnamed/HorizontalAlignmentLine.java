// Stand-in for androidx.compose.ui.layout.HorizontalAlignmentLine: a line across the layout, whose position is a y coordinate.
package unnamed;

public class HorizontalAlignmentLine extends AlignmentLine {
    public HorizontalAlignmentLine(BinaryFunction merger) {
        super(merger);
    }
}
