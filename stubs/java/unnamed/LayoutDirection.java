// Stand-in for androidx.compose.ui.unit.LayoutDirection under the name LayoutDirection (see UiDirection).
package unnamed;

public interface LayoutDirection extends LayoutDir {
}
