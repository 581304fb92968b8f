// Stand-in for androidx.compose.ui.unit.LayoutDirection under the name LayoutDir; UiDirection is the enum.
package unnamed;

public interface LayoutDir {
}
