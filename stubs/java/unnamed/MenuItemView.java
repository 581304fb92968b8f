// Stand-in for androidx.appcompat.view.menu.MenuView.ItemView.
package unnamed;

public interface MenuItemView {
    void initialize(MenuItemImpl item);
}
