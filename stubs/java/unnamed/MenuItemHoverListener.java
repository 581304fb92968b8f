// Stand-in for the item hover part of androidx.appcompat's menu popups.
package unnamed;

public interface MenuItemHoverListener {
    boolean onMenuItemHoverEnter(MenuItemImpl item);

    boolean onMenuItemHoverExit(MenuItemImpl item);
}
