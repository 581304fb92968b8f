package unnamed;

import com.draroza.ui.MainActivity;

/**
 * Run once when a location permission is granted (kind 13): while the activity is started, hands
 * its fix listener to the tracker again, which re-checks the permissions and starts the providers.
 */
public final class PermissionGrantedAction implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public PermissionGrantedAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.started) {
            activity.userLocationProvider.start(activity.locationListener);
        }
    }
}
