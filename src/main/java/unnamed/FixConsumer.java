package unnamed;

import android.os.Looper;

import com.draroza.ui.MainActivity;

/**
 * The activity's location listener: each fix reaches updateUserLocation on the main thread.
 */
public final class FixConsumer implements FixListener {
    public final MainActivity activity;

    public FixConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(LocationFix fix) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            activity.updateUserLocation(fix);
        } else {
            activity.mainHandler.post(() -> activity.updateUserLocation(fix));
        }
    }
}
