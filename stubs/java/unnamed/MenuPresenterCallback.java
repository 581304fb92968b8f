// Stand-in for androidx.appcompat.view.menu.MenuPresenter.
package unnamed;

import android.content.Context;

public interface MenuPresenterCallback {
    int getId();

    void onMenuModeChange(Context context, MenuBuilder menu);
}
