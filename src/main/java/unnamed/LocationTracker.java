/*
 * Tracks the device location for one listener at a time, using GPS and network fixes from the
 * Android LocationManager. start opens a session, registers a worker callback, seeds the state
 * with a last known fix and requests provider updates; stop closes the session and removes the
 * updates. Each incoming sample passes through acceptFix, which validates and ranks it and stores
 * it as latestFix, and then deliverPending hands it to the listener outside any lock. Callbacks
 * carry the sessionId they were created with, so samples from an ended session are dropped. Where
 * both locks are held, stateLock is always taken before dispatchLock.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draroza.app.DraroZaApp;

import java.util.Objects;

public final class LocationTracker {
    /**
     * Within this distance of the previous fix, the new fix inherits that fix's label and detail.
     */
    private static final double LABEL_REUSE_DISTANCE_KM = 100.0;
    /**
     * While a held fix is no more than this many milliseconds older than a new sample, a
     * lower-ranked provider cannot replace it.
     */
    private static final long HELD_FIX_MAX_AGE_MS = 2 * 60 * 1000L;

    public final LocationWorker worker;
    public final ProviderState providerState;
    /**
     * Serializes startProvider and stop, so a provider request and a teardown never interleave.
     */
    public final Object stateLock = new Object();
    /**
     * Guards every mutable field below except latestFix, which is volatile and may also be read
     * without the lock.
     */
    public final Object dispatchLock = new Object();

    public boolean active;
    /**
     * Incremented when start opens a new session and on every stop; a callback whose tag differs
     * is ignored.
     */
    public long sessionId;
    public FixListener listener;
    public boolean gpsRequested;
    public boolean networkRequested;
    /**
     * Bumped for each fix the listener should see. The delivered fields record the session,
     * sequence and listener of the last hand-off, so start can tell whether the current fix was
     * already delivered.
     */
    public long sequence;
    public long deliveredSession;
    public long deliveredSequence;
    public FixListener deliveredListener;
    /**
     * pending marks an undelivered fix; delivering marks a thread that is running the delivery
     * loop.
     */
    public boolean pending;
    public boolean delivering;

    @Nullable
    public volatile LocationFix latestFix;
    @Nullable
    public LocationFix previousFix;

    /**
     * The context falls back to the application itself when getApplicationContext returns null.
     */
    public LocationTracker(@NonNull DraroZaApp application, @NonNull CallbackChain chain) {
        this.worker = new LocationWorker(chain, (byte) 0);
        this.providerState = new ProviderState();
        this.providerState.lock = new Object();
        Context c = application.getApplicationContext();
        this.providerState.context = c != null ? c : application;
    }

    /**
     * Receives samples tagged with the session of the callback that produced them.
     */
    public final void acceptFix(long listenerSession, @Nullable LocationSample candidate) {
        if (candidate == null || !isValidCoordinate(candidate.latitude, candidate.longitude)) {
            return;
        }

        final int sourceKind = candidate.provider;
        // GPS (2) scores 3, network (3) scores 2, and any other provider scores 1.
        final int providerScore = sourceKind == 2 ? 3 : sourceKind == 3 ? 2 : 1;

        // Only GPS and network samples are accepted.
        if (providerScore == 1) {
            return;
        }

        GeoPoint point = new GeoPoint(candidate.latitude, candidate.longitude);
        // A sample without a positive time is stamped with the current clock.
        long timestamp = candidate.time > 0L ? candidate.time : System.currentTimeMillis();
        boolean changed;

        synchronized (dispatchLock) {
            // Samples that arrive after stop, or after a restart, are rejected here.
            if (!active || sessionId != listenerSession) {
                return;
            }

            LocationFix current = latestFix;
            if (current != null) {
                int currentScore = current.provider == 2 ? 3 : current.provider == 3 ? 2 : 1;
                // A lower-ranked provider replaces the held fix only when it is more than two
                // minutes newer: a network fix (2) is otherwise ignored while a GPS fix (3) is held.
                if (providerScore < currentScore && timestamp - current.time <= HELD_FIX_MAX_AGE_MS) {
                    return;
                }
            }

            String label = null;
            String detail = null;
            LocationFix previous = previousFix;
            // Labels carry over only for nearby fixes. For example, a fix 50 km from the previous
            // one keeps its label, while one 150 km away gets null label and detail.
            if (previous != null && distanceKm(point, previous.point)
                    <= LABEL_REUSE_DISTANCE_KM) {
                label = trimToNull(previous.label);
                detail = trimToNull(previous.detail);
            }

            LocationFix next = new LocationFix(
                    point,
                    label,
                    detail,
                    sourceKind,
                    timestamp);
            // The fix is the previous one for the next, so its labels carry on within 100 km.
            previousFix = next;
            // isSameFix ignores time, so a repeat of the same point refreshes latestFix without
            // bumping sequence and without notifying the listener.
            if (isSameFix(current, next)) {
                latestFix = next;
                changed = false;
            } else {
                latestFix = next;
                sequence++;
                pending = true;
                changed = true;
            }
        }

        // Delivery runs outside dispatchLock so the listener can call back into the tracker.
        if (changed) {
            deliverPending();
        }
    }

    public final void deliverPending() {
        // Only one thread delivers at a time; others leave their update pending for it.
        synchronized (dispatchLock) {
            if (delivering || !active || !pending || listener == null || latestFix == null) {
                return;
            }
            delivering = true;
        }

        // Each pass takes the newest fix and clears pending. If acceptFix stores another fix while
        // the callback runs, the loop delivers again, so intermediate fixes may be skipped but the
        // latest is always sent.
        boolean finished = false;
        try {
            while (true) {
                FixListener callback = null;
                LocationFix fix = null;
                synchronized (dispatchLock) {
                    if (!active || !pending || listener == null || latestFix == null) {
                        delivering = false;
                        finished = true;
                        return;
                    }
                    callback = listener;
                    fix = latestFix;
                    pending = false;
                    deliveredSession = sessionId;
                    deliveredSequence = sequence;
                    deliveredListener = callback;
                }

                if (callback != null && fix != null) {
                    try {
                        // A throwing listener does not end the loop.
                        callback.accept(fix);
                    } catch (RuntimeException ignored) {
                        // Ignored so delivery continues.
                    }
                }
            }
        } finally {
            // Reached when something other than a RuntimeException escapes the callback; clearing
            // delivering lets later calls deliver again.
            if (!finished) {
                synchronized (dispatchLock) {
                    delivering = false;
                }
            }
        }
    }

    /**
     * Returns false only when the session is no longer current, which tells start to stop
     * requesting providers.
     */
    public final boolean startProvider(long listenerSession, int provider) {
        synchronized (stateLock) {
            synchronized (dispatchLock) {
                if (!active || sessionId != listenerSession) {
                    return false;
                }
                // && binds tighter than ||, so this returns early when the given provider is
                // already registered for the session.
                if (provider == 2 && gpsRequested || provider == 3 && networkRequested) {
                    return true;
                }
            }

            TrackerCallback sink = new TrackerCallback(this, listenerSession, (byte) 1);
            boolean requested = false;
            try {
                // A failed or throwing request leaves requested false and does not set the flag.
                requested = providerState.requestUpdates(provider, sink);
            } catch (RuntimeException ignored) {
            }

            boolean attached = false;
            boolean release = false;
            synchronized (dispatchLock) {
                boolean stillActive = active;
                // The session is rechecked because it may have changed while the request ran.
                attached = stillActive && sessionId == listenerSession;
                if (attached && requested) {
                    if (provider == 2) {
                        gpsRequested = true;
                    } else if (provider == 3) {
                        networkRequested = true;
                    }
                } else if (requested && !stillActive) {
                    // Tracking stopped meanwhile; drop the new registration.
                    release = true;
                }
            }
            if (release) {
                stopUpdates();
            }
            // Returns true for a current session even when the request failed, so start still goes
            // on to the network provider.
            return attached;
        }
    }

    /**
     * Replacing the listener on an active session keeps that session; only an inactive tracker
     * gets a new sessionId and fresh provider flags.
     */
    public final void start(FixListener newListener) {
        long activeSession;
        boolean newSession;
        boolean deliverCurrent;
        long stableSequence;
        synchronized (dispatchLock) {
            newSession = !active;
            FixListener oldListener = listener;
            listener = newListener;
            if (newSession) {
                active = true;
                sessionId++;
                gpsRequested = false;
                networkRequested = false;
                pending = false;
            }
            activeSession = sessionId;
            stableSequence = sequence;
            // The current fix is owed to the listener when the session is new or the listener has
            // changed.
            deliverCurrent = latestFix != null
                    && newListener != null
                    && (newSession || newListener != oldListener);
        }
        if (newSession) {
            try {
                worker.register(new TrackerCallback(this, activeSession, (byte) 0));
            } catch (RuntimeException ignored) {
            }
        }

        boolean checkLocations;
        synchronized (dispatchLock) {
            // The session is rechecked after worker registration in case stop ran in between.
            checkLocations = active && sessionId == activeSession;
        }
        if (!checkLocations) {
            return;
        }

        android.content.Context context = (android.content.Context) providerState.context;
        boolean fine = false;
        boolean coarse = false;
        try {
            fine = context != null
                    && context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException ignored) {
        }
        try {
            coarse = context != null
                    && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException ignored) {
        }
        // With neither permission granted, no providers are requested, but a held fix can still be
        // delivered below.
        if (fine || coarse) {
            LocationSample last = null;
            // A last known GPS fix is preferred; the network one is used only when GPS gives
            // nothing valid.
            if (fine) {
                LocationSample gps = lastKnownFix(2);
                if (gps != null && isValidCoordinate(gps.latitude, gps.longitude)) last = gps;
            }
            if (last == null) {
                LocationSample network = lastKnownFix(3);
                if (network != null && isValidCoordinate(network.latitude, network.longitude)) {
                    last = network;
                }
            }
            if (last != null) {
                // Seeds latestFix, and it may deliver at once if the fix differs from the held
                // one.
                acceptFix(activeSession, last);
            }
            // GPS needs fine permission, while network is requested with either permission.
            if (fine && !startProvider(activeSession, 2)) {
                return;
            }
            if (!startProvider(activeSession, 3)) {
                return;
            }
        }

        if (deliverCurrent) {
            boolean notifyCurrent;
            synchronized (dispatchLock) {
                // Skips a fix that this listener already received in this session at this
                // sequence.
                boolean alreadyDelivered = deliveredSession == activeSession
                        && deliveredListener == listener
                        && deliveredSequence == sequence;
                // If sequence moved since the first snapshot, a newer fix was stored and delivered
                // through acceptFix, so no extra notification is needed.
                notifyCurrent = active && sessionId == activeSession
                        && sequence == stableSequence
                        && latestFix != null
                        && listener != null
                        && !alreadyDelivered;
                if (notifyCurrent) {
                    // Bumping sequence makes the unchanged fix count as new for deliverPending.
                    sequence++;
                    pending = true;
                }
            }
            if (notifyCurrent) {
                deliverPending();
            }
        }
    }

    /**
     * Incrementing sessionId invalidates every callback from the ended session. latestFix and
     * previousFix are kept, so the next start can deliver them.
     */
    public final void stop() {
        synchronized (stateLock) {
            synchronized (dispatchLock) {
                active = false;
                sessionId++;
                listener = null;
                gpsRequested = false;
                networkRequested = false;
                pending = false;
            }
            // Runs under stateLock, so it cannot overlap a provider request in startProvider.
            stopUpdates();
        }
    }

    /**
     * Listeners are detached under the provider lock and removed from the LocationManager outside
     * it. Every failure is swallowed, so repeated calls are harmless.
     */
    public final void stopUpdates() {
        try {
            ProviderState state = providerState;
            ProviderListener gps;
            ProviderListener network;
            synchronized (state.lock) {
                gps = (ProviderListener) state.gpsListener;
                network = (ProviderListener) state.networkListener;
                state.gpsListener = null;
                state.networkListener = null;
            }
            if (gps != null || network != null) {
                LocationManager manager = ((Context) state.context).getSystemService(LocationManager.class);
                if (manager != null) {
                    if (gps != null) {
                        try {
                            manager.removeUpdates(gps);
                        } catch (SecurityException | IllegalArgumentException ignored) {
                        }
                    }
                    if (network != null) {
                        try {
                            manager.removeUpdates(network);
                        } catch (SecurityException | IllegalArgumentException ignored) {
                        }
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * GPS requires fine permission, while network accepts fine or coarse. Returns null for any
     * other provider, a missing permission or service, or an exception.
     */
    @Nullable
    public final LocationSample lastKnownFix(int provider) {
        try {
            String providerName = provider == 2
                    ? android.location.LocationManager.GPS_PROVIDER
                    : provider == 3 ? android.location.LocationManager.NETWORK_PROVIDER : null;
            if (providerName == null) return null;
            boolean allowed;
            android.content.Context context = (android.content.Context) providerState.context;
            if (provider == 2) {
                allowed = context.checkSelfPermission(
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED;
            } else if (provider == 3) {
                allowed = context.checkSelfPermission(
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED
                        || context.checkSelfPermission(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED;
            } else {
                allowed = false;
            }
            if (!allowed) return null;
            android.location.LocationManager manager = context
                    .getSystemService(android.location.LocationManager.class);
            if (manager == null) return null;
            boolean providerExists = true;
            try {
                java.util.List<String> providers = manager.getAllProviders();
                // A null provider list counts as the provider being present, so the lookup is
                // still attempted.
                providerExists = providers == null || providers.contains(providerName);
            } catch (RuntimeException ignored) {
            }
            if (!providerExists) return null;
            android.location.Location location = manager.getLastKnownLocation(providerName);
            return location == null ? null : new LocationSample(
                    location.getLatitude(),
                    location.getLongitude(),
                    provider,
                    location.getTime());
        } catch (SecurityException | IllegalArgumentException exception) {
            return null;
        } catch (RuntimeException exception) {
            return null;
        }
    }

    /**
     * A null left value is never the same. Labels are compared after trimming, so null and blank
     * strings match. Time is not compared.
     */
    public static boolean isSameFix(@Nullable LocationFix left, @NonNull LocationFix right) {
        return left != null
                && left.provider == right.provider
                && left.point.equals(right.point)
                && Objects.equals(
                trimToNull(left.label),
                trimToNull(right.label))
                && Objects.equals(
                trimToNull(left.detail),
                trimToNull(right.detail));
    }

    /**
     * Also rejects points within 1e-6 degrees of both zero latitude and zero longitude; for
     * example, (0.0000005, 0.0) is invalid.
     */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        return !Double.isNaN(latitude)
                && !Double.isInfinite(latitude)
                && !Double.isNaN(longitude)
                && !Double.isInfinite(longitude)
                && latitude >= -90.0
                && latitude <= 90.0
                && longitude >= -180.0
                && longitude <= 180.0
                && !(Math.abs(latitude) < 1.0e-6 && Math.abs(longitude) < 1.0e-6);
    }

    /**
     * Haversine great-circle distance. For example, one degree of latitude gives about 6371.0088 ×
     * π / 180 ≈ 111.2 km.
     */
    public static double distanceKm(@NonNull GeoPoint first, @NonNull GeoPoint second) {
        final double earthRadiusKm = 6371.0088;
        double lat1 = Math.toRadians(first.latitude);
        double lat2 = Math.toRadians(second.latitude);
        double deltaLat = lat2 - lat1;
        double deltaLng = Math.toRadians(second.longitude - first.longitude);
        double a = Math.sin(deltaLat / 2.0) * Math.sin(deltaLat / 2.0)
                + Math.cos(lat1) * Math.cos(lat2)
                * Math.sin(deltaLng / 2.0) * Math.sin(deltaLng / 2.0);
        // Clamping keeps rounding from pushing a outside [0, 1], which would make a square root
        // NaN.
        a = Math.min(1.0, Math.max(0.0, a));
        return earthRadiusKm * 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));
    }

    /**
     * Strips control characters, spaces and other Java whitespace from both ends. The same
     * instance is returned when nothing is trimmed, and null when nothing remains; for example, "
     * a b " becomes "a b" and "   " becomes null.
     */
    @Nullable
    public static String trimToNull(@Nullable String value) {
        if (value == null) return null;
        int start = 0;
        int end = value.length();
        while (start < end) {
            char ch = value.charAt(start);
            if (ch <= ' ' || Character.isWhitespace(ch)) {
                start++;
                continue;
            }
            break;
        }
        while (end > start) {
            char ch = value.charAt(end - 1);
            if (ch <= ' ' || Character.isWhitespace(ch)) {
                end--;
                continue;
            }
            break;
        }
        if (start == end) return null;
        return start == 0 && end == value.length() ? value : value.substring(start, end);
    }
}
