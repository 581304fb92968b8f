package unnamed;

import java.util.function.Consumer;

/**
 * Delivers fixes into a LocationTracker for one session: mode 1 device samples (acceptFix), mode
 * 0 the IP-based fix. The IP fix gives the place labels that nearby device fixes reuse; it
 * becomes the user's location while no device fix is held, and labels a held device fix within
 * 100 km that has none.
 */
public final class TrackerCallback implements Consumer<Object> {
    public final LocationTracker tracker;
    public final long session;
    public final byte mode;

    public TrackerCallback(LocationTracker tracker, long session, byte mode) {
        this.tracker = tracker;
        this.session = session;
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        if (mode == 1) {
            tracker.acceptFix(session, (LocationSample) value);
            return;
        }
        LocationFix fix = (LocationFix) value;
        if (fix == null || fix.point == null) {
            return;
        }
        synchronized (tracker.dispatchLock) {
            if (!tracker.active || tracker.sessionId != session) {
                return;
            }
            tracker.previousFix = fix;
            LocationFix current = tracker.latestFix;
            LocationFix next = fix;
            if (current != null && current.provider != 1) {
                if (current.label != null || current.detail != null
                        || LocationTracker.distanceKm(current.point, fix.point) > 100.0) {
                    return;
                }
                next = new LocationFix(current.point, fix.label, fix.detail, current.provider, current.time);
            }
            boolean same = LocationTracker.isSameFix(current, next);
            tracker.latestFix = next;
            if (same) {
                return;
            }
            tracker.sequence++;
            tracker.pending = true;
        }
        tracker.deliverPending();
    }
}
