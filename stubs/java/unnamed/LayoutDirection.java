// Stand-in for androidx.compose.ui.unit.LayoutDirection under the name LayoutDirection; LayoutDirectionMode is the enum.
package unnamed;

public interface LayoutDirection extends LayoutDir, LayoutDirectionKind {
}
