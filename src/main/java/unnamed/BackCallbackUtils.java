/*
 * Creates and attaches system back callbacks. createCallback wraps a ViewFactory in a
 * CallbackAdapter. The register and unregister methods find the dispatcher from the given view and
 * add or remove the callback there at default priority. An object that is not an
 * OnBackInvokedCallback, or a view with no dispatcher, makes either call a no-op.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackUtils {
  public static final OnBackInvokedCallback createCallback(ViewFactory viewFactory) {
    return new CallbackAdapter(viewFactory, (byte) 2);
  }

  public static final void registerBackCallback(View view, Object callback) {
    if (callback instanceof OnBackInvokedCallback) {
      OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
      if (dispatcher != null)
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, (OnBackInvokedCallback) callback);
    }
  }

  public static final void unregisterBackCallback(View view, Object callback) {
    if (callback instanceof OnBackInvokedCallback) {
      OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
      if (dispatcher != null)
        dispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
  }
}
