// Stand-in for kotlinx.coroutines.android.HandlerContext: Dispatchers.Main over a main-looper handler.
package unnamed;

import android.os.Handler;

public final class MainDispatcher {
    public final Handler handler;

    public MainDispatcher(Handler handler) {
        this.handler = handler;
    }
}
