// Stand-in for androidx.appcompat.view.menu.MenuItemWrapperICS, the menu item an action provider belongs to.
package unnamed;

public class MenuItemWrapper {
}
