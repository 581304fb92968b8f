// Stand-in for androidx.appcompat.view.menu.MenuBuilder: a menu's items, which of them show, and item actions.
package unnamed;

import android.view.MenuItem;

import java.util.ArrayList;

public class MenuBuilder {
    public final ArrayList items = new ArrayList();
    public final ArrayList visibleItems = new ArrayList();
    public boolean visibleItemsStale = true;
    public MenuItemImpl checkedItem;
    public boolean groupDividerEnabled;
    public boolean closed;

    public void onItemsChanged(boolean structureChanged) {
        if (structureChanged) {
            visibleItemsStale = true;
        }
    }

    /** Rebuilds visibleItems from the items that are visible, once per change. */
    public void ensureItemsUpToDate() {
        if (!visibleItemsStale) {
            return;
        }
        visibleItems.clear();
        for (Object item : items) {
            if (((MenuItem) item).isVisible()) {
                visibleItems.add(item);
            }
        }
        visibleItemsStale = false;
    }

    /** Without an action bar no item is shown as an action, so every visible item is listed. */
    public ArrayList getNonHiddenItems() {
        ensureItemsUpToDate();
        return visibleItems;
    }

    public boolean isGroupDividerEnabled() {
        return groupDividerEnabled;
    }

    /**
     * Acts on an enabled item: the menu closes, except that flag 4 keeps it open for a submenu and
     * flag 1 keeps it open after a plain item.
     */
    public boolean performItemAction(MenuItem item, MenuPresenterCallback presenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        boolean subMenu = item.hasSubMenu();
        if ((flags & (subMenu ? 4 : 1)) == 0) {
            c(!subMenu);
        }
        return true;
    }

    /** performItemAction under its minified name. */
    public boolean s(MenuItem item, MenuPresenterCallback presenter, int flags) {
        return performItemAction(item, presenter, flags);
    }

    /** close(allMenusAreClosing) under its minified name. */
    public void c(boolean allMenusAreClosing) {
        closed = true;
    }
}
