package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Holds the main-thread handler the delivery scheduler posts to. */
public final class MainThreadDispatcher {
    public final Object handler = new Handler(Looper.getMainLooper());
}
