// Stands in for androidx.core's WindowInsetsControllerCompat.Impl26: light bars through the decor view's flags.
package unnamed;

import android.view.View;
import android.view.Window;

public final class InsetsControllerLegacy extends SpacerFunctions {
    public final Window window;
    public final AnimationCore softwareKeyboard;

    public InsetsControllerLegacy(Window window, AnimationCore softwareKeyboard) {
        this.window = window;
        this.softwareKeyboard = softwareKeyboard;
    }

    @Override
    public void begin() {
    }

    @Override
    public void setPrimaryState(boolean light) {
        // Only the decor flag changes here; androidx.core also adjusts window flags when bars turn
        // light.
        InsetsControllerApi30.setDecorFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setSecondaryState(boolean light) {
        InsetsControllerApi30.setDecorFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    @Override
    public void finish() {
    }
}
