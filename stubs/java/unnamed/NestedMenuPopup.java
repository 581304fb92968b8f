// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup, a popup that opens submenus beside it.
package unnamed;

public abstract class NestedMenuPopup extends ListPopupBase {
    /** True only while a submenu closes because another one opens. */
    public boolean closingImmediately;
}
