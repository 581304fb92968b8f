// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (minified name); the same type as MenuItemImpl.
package unnamed;

public abstract class xq0 extends MenuItemImpl {
}
