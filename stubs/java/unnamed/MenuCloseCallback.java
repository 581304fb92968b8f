// Stand-in for AppCompat's MenuPresenter.Callback.
package unnamed;

public interface MenuCloseCallback {
    void onMenuClosed(MenuModel menu, boolean closing);

    boolean onSubMenuOpened(MenuModel menu);
}
