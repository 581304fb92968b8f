// Stands in for androidx.core's WindowInsetsControllerCompat.Impl30: light status and navigation bars.
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsControllerApi30 extends SpacerFunctions {
    public final WindowInsetsController controller;
    /**
     * Only stored here; androidx.core's Impl30 uses it to show the keyboard.
     */
    public final AnimationCore softwareKeyboard;
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller, AnimationCore softwareKeyboard) {
        this.controller = controller;
        this.softwareKeyboard = softwareKeyboard;
    }

    @Override
    public void begin() {
    }

    /** Light status bars (dark icons) when true. */
    @Override
    public void setPrimaryState(boolean light) {
        if (window != null) {
            setDecorFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
        controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /** Light navigation bars (dark icons) when true. */
    @Override
    public void setSecondaryState(boolean light) {
        controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @Override
    public void finish() {
    }

    static void setDecorFlag(Window window, int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
