// Stand-in for androidx.activity.OnBackPressedDispatcher.Api34Impl's OnBackAnimationCallback.
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/**
 * There is no onBackStarted handler, and progress goes on as the raw BackEvent, where
 * androidx.activity reports starts too and wraps events in BackEventCompat.
 */
public final class BackAnimationCallback implements OnBackAnimationCallback {
    public final ViewFactory onBack;
    public final BackCancelHandler onBackCancelled;
    public final BackProgressHandler onBackProgressed;

    public BackAnimationCallback(ViewFactory onBack, BackCancelHandler onBackCancelled, BackProgressHandler onBackProgressed) {
        this.onBack = onBack;
        this.onBackCancelled = onBackCancelled;
        this.onBackProgressed = onBackProgressed;
    }

    @Override
    public void onBackInvoked() {
        onBack.invoke();
    }

    @Override
    public void onBackCancelled() {
        onBackCancelled.onBackCancelled();
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        onBackProgressed.onBackProgressed(backEvent);
    }
}
