// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo: a menu that is showing.
package unnamed;

public final class OpenedMenu {
    public final MenuBuilder menu;

    public OpenedMenu(MenuBuilder menu) {
        this.menu = menu;
    }
}
