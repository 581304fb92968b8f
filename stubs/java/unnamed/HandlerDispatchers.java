// Stand-in for kotlinx.coroutines.android.HandlerDispatcherKt.asHandler(async = true).
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerDispatchers {
    public static Handler fromLooper(Looper looper) {
        // Needs API 28 here; kotlinx falls back to other constructors below it.
        return Handler.createAsync(looper);
    }
}
