// Stand-in for androidx.appcompat.view.menu.MenuItemImpl: a menu item knowing its menu and group.
package unnamed;

import android.view.MenuItem;

public abstract class MenuItemImpl implements MenuItem {
    public MenuBuilder menu;
    public int groupId;
}
