package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

/**
 * The device location providers LocationTracker listens to: the context and the GPS and network
 * listeners, under lock. Updates arrive on the main thread. The same class is Compose's vectorized
 * animation spec holder (spec and scratch vectors).
 */
public final class ProviderState {
    private static final long MIN_TIME_MS = 5_000L;
    private static final float MIN_DISTANCE_M = 10.0f;

    public Object lock;
    public Object context;
    public Object gpsListener;
    public Object networkListener;

    // As Compose's vectorized animation spec: the spec and the vectors it reuses.
    public Object spec;
    public Object targetVector;
    public Object valueVector;
    public Object velocityVector;

    public ProviderState() {
    }

    public ProviderState(Object spec) {
        this.spec = spec;
    }

    /** Registers for updates of provider 2 (GPS) or 3 (network); false when that is not possible. */
    public final boolean requestUpdates(int provider, TrackerCallback sink) {
        String name = provider == 2 ? LocationManager.GPS_PROVIDER
                : provider == 3 ? LocationManager.NETWORK_PROVIDER : null;
        LocationManager manager = name == null ? null : ((Context) context).getSystemService(LocationManager.class);
        if (manager == null || !manager.getAllProviders().contains(name)) {
            return false;
        }
        ProviderListener listener = new ProviderListener(provider, sink);
        Object previous;
        synchronized (lock) {
            previous = provider == 2 ? gpsListener : networkListener;
            if (provider == 2) {
                gpsListener = listener;
            } else {
                networkListener = listener;
            }
        }
        if (previous != null) {
            manager.removeUpdates((ProviderListener) previous);
        }
        try {
            manager.requestLocationUpdates(name, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            synchronized (lock) {
                if (gpsListener == listener) {
                    gpsListener = null;
                } else if (networkListener == listener) {
                    networkListener = null;
                }
            }
            return false;
        }
    }

    /** As the vectorized decay spec: each component's fling velocity at a play time, in units per second. */
    public final FloatVector velocityAt(long playTimeNanos, FloatVector initialValue, FloatVector initialVelocity) {
        if (velocityVector == null) {
            velocityVector = initialValue.newVector();
        }
        FloatVector result = (FloatVector) velocityVector;
        FlingCalculator calculator = (FlingCalculator) ((DecaySpec) spec).calculator;
        for (int i = 0; i < result.size(); i++) {
            FlingInfo info = calculator.flingInfo(initialVelocity.get(i));
            float fraction = info.duration > 0L ? (float) (playTimeNanos / 1000000L) / info.duration : 1.0F;
            float velocity = info.duration > 0L
                    ? FlingSpline.deceleration(fraction).velocityCoefficient * Math.signum(info.initialVelocity)
                            * info.distance / info.duration * 1000.0F
                    : 0.0F;
            result.set(i, velocity);
        }
        return result;
    }
}
