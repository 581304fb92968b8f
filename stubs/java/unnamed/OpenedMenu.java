// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo: a menu that is showing.
package unnamed;

public final class OpenedMenu {
    public final tq0 menu;

    public OpenedMenu(tq0 menu) {
        this.menu = menu;
    }
}
