// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup under the name its hover handler uses; the same
// type as NestedMenuPopup.
package unnamed;

public abstract class CascadePopup extends NestedMenuPopup {
}
