// Stand-in for androidx.compose.ui.layout.AlignmentLine as an alignment query names it.
package unnamed;

public interface AlignmentKey {
}
