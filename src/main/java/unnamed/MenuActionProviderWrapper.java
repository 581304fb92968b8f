/*
 * Wraps a platform ActionProvider and receives its visibility changes. When a presenter is
 * attached, each change marks the owning menu's visible items stale and calls
 * onItemsChanged(true).
 */
package unnamed;

import android.view.ActionProvider;

public final class MenuActionProviderWrapper extends ActionProviderBase implements ActionProvider.VisibilityListener {
    public final ActionProvider actionProvider;
    public AnimationCore presenter;

    public MenuActionProviderWrapper(MenuItemWrapper wrapper, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean z) {
        // With no presenter, a visibility change is ignored; the new visibility value itself is
        // never read.
        AnimationCore animationCore = this.presenter;
        if (animationCore != null) {
            MenuBuilder menuBuilder = ((MenuItemImpl) animationCore.owner).menu;
            menuBuilder.visibleItemsStale = true;
            menuBuilder.onItemsChanged(true);
        }
    }
}
