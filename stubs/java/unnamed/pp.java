// Stand-in for androidx.activity.ComponentActivity.Api33Impl (minified name).
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class pp {
    public static OnBackInvokedDispatcher a(up activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
