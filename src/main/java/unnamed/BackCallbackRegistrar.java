/*
 * Holds at most one platform back-invoked callback per instance, registering it on the dispatcher
 * that the view supplies and removing it later. While a callback is held, register does nothing.
 * unregister clears the field so that a later register can add a new callback. The dispatcher is
 * looked up from the given view on every call.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistrar {
    public OnBackInvokedCallback callback = null;

    public OnBackInvokedCallback createCallback(np0 wrapper)  {
        Objects.requireNonNull(wrapper);
        return new bb(wrapper, (byte) 1);
    }

    public void register(np0 wrapper, View view, boolean priority) {
        if (callback == null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                // Priority true registers at overlay priority, which runs ahead of
                // default-priority callbacks, and the new callback is stored in the field in the
                // same step.
                dispatcher.registerOnBackInvokedCallback(
                    priority ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    callback = createCallback(wrapper)
                );
            }
        }
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        // With no dispatcher the field is kept, so the held callback still blocks a later
        // register.
        if (dispatcher == null) return;

        dispatcher.unregisterOnBackInvokedCallback(callback);
        callback = null;
    }
}
