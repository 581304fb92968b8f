// Stand-in for androidx.compose.ui.unit.LayoutDirection under the name LayoutDir; LayoutDirectionMode is the enum.
package unnamed;

public interface LayoutDir {
}
