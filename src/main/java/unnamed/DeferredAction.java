/*
 * Runnable that holds up to four captured objects and replays one of two deferred actions chosen
 * by kind. Kind 0 deals with a menu: it calls c(false) on an already opened menu, then passes an
 * enabled item that has a submenu to the builder's s. Kind 1 dispatches insets-animation start for
 * a view and then starts its animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run: 0 for the menu constructor, 1 for the insets constructor, which
     * run handles in its default case.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The handler goes into fourth, not first; run reads the fields back in this layout.
     */
    public DeferredAction(SubmenuHoverHandler handler, OpenedMenu openedMenu, MenuItemImpl menuItemImpl, MenuBuilder menuBuilder) {
        this.kind = 0;
        this.fourth = handler;
        this.first = openedMenu;
        this.second = menuItemImpl;
        this.third = menuBuilder;
    }

    public DeferredAction(View view, InsetsAnimation animation, AnimationType animationType, ValueAnimator valueAnimator) {
        this.kind = 1;
        this.first = view;
        this.second = animation;
        this.third = animationType;
        this.fourth = valueAnimator;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CascadePopup popup = (CascadePopup) ((SubmenuHoverHandler) this.fourth).popup;
                MenuItemImpl menuItemImpl = (MenuItemImpl) this.second;
                OpenedMenu openedMenu = (OpenedMenu) this.first;
                // With no opened menu the close step is skipped; closingImmediately on the popup
                // is true only while c(false) runs and is reset right after.
                if (openedMenu != null) {
                    popup.closingImmediately = true;
                    openedMenu.menu.c(false);
                    popup.closingImmediately = false;
                }

                // Disabled items and items without a submenu stop after the close step.
                if (menuItemImpl.isEnabled() && menuItemImpl.hasSubMenu()) {
                    MenuBuilder menuBuilder = (MenuBuilder) this.third;
                    menuBuilder.s(menuItemImpl, null, 4);
                }
                return;
            default:
                // Start listeners are dispatched before the animator is started.
                InsetsAnimationDispatcher.dispatchStart((View) this.first, (InsetsAnimation) this.second, (AnimationType) this.third);
                ValueAnimator valueAnimator = (ValueAnimator) this.fourth;
                valueAnimator.start();
                return;
        }
    }
}
