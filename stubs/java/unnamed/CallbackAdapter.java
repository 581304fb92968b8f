// Stand-in for androidx.activity.OnBackPressedDispatcher.Api33Impl's OnBackInvokedCallback: kind 2 runs onBack.
package unnamed;

import android.window.OnBackInvokedCallback;

public final class CallbackAdapter implements OnBackInvokedCallback {
    public final ViewFactory onBack;
    public final byte kind;

    public CallbackAdapter(ViewFactory onBack, byte kind) {
        this.onBack = onBack;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        onBack.invoke();
    }
}
