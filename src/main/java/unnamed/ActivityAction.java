package unnamed;

import com.draroza.ui.MainActivity;

/**
 * The screens' no-argument callbacks into the activity, chosen by kind: 0 starts the capture (the VPN
 * permission flow), 1 closes the privacy summary.
 */
public final class ActivityAction implements ViewFactory {
    public final MainActivity activity;
    public final byte kind;

    public ActivityAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            activity.requestVpnPermission();
        } else {
            activity.setPrivacySummary(null);
        }
        return EmptyResult.INSTANCE;
    }
}
