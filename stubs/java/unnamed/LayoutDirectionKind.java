// Stand-in for androidx.compose.ui.unit.LayoutDirection as the text layout input keeps it; LayoutDirectionMode is the enum.
package unnamed;

public interface LayoutDirectionKind {
}
