// Stand-in for androidx.compose.ui.layout.AlignmentLine: how two positions of the line merge (merger).
package unnamed;

public class AlignmentLine implements AlignmentKey {
    public final BinaryFunction merger;

    public AlignmentLine(BinaryFunction merger) {
        this.merger = merger;
    }
}
