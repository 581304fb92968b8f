// Stand-in for androidx.activity.OnBackPressedDispatcher (minified name): registers its back callback with the
// platform dispatcher e while g, "has enabled callbacks", holds.
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public class sy0 {
    public final OnBackInvokedCallback callback;
    public OnBackInvokedDispatcher e;
    public boolean g;
    public boolean registered;

    public sy0(OnBackInvokedCallback callback) {
        this.callback = callback;
    }

    /** Registers or unregisters the callback to match shouldBeRegistered; without a dispatcher nothing happens. */
    public void d(boolean shouldBeRegistered) {
        if (e == null) {
            return;
        }
        if (shouldBeRegistered && !registered) {
            e.registerOnBackInvokedCallback(0, callback);
            registered = true;
        } else if (!shouldBeRegistered && registered) {
            e.unregisterOnBackInvokedCallback(callback);
            registered = false;
        }
    }
}
