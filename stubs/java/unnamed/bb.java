// Stand-in for com.google.android.material.motion.MaterialBackOrchestrator's platform callbacks (minified name):
// kind 1 hands a back gesture to the back handler.
package unnamed;

import android.window.OnBackInvokedCallback;

public final class bb implements OnBackInvokedCallback {
    public final np0 handler;
    public final byte kind;

    public bb(np0 handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        handler.handleBackInvoked();
    }
}
