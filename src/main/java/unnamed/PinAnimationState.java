package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Per-pin pulse animation. A pulse fires when a pin gets new events: a traveller runs along the
 * pin's route for 1450 ms, the pin glows while it runs, and a ring shows on arrival. pulses,
 * lastCounts and lastRevealMillis are guarded by lock.
 */
public final class PinAnimationState {
    public static final float TRAVEL_MILLIS = 1450.0F;

    public final Object lock = new Object();
    public final HashMap<String, Long> lastCounts = new HashMap<String, Long>();
    public final HashMap<String, PinTimes> pulses = new HashMap<String, PinTimes>();
    public long lastRevealMillis = Long.MIN_VALUE;

    /** Records a pulse at time for key; the caller holds lock. */
    public void addPulse(String key, long time, long now) {
        PinTimes times = pulses.get(key);
        if (times == null) {
            times = new PinTimes();
            pulses.put(key, times);
        }
        times.prune(now);
        times.add(time);
    }

    /** True while any pulse is still to fire or has not ended. */
    public boolean isSettling(long now) {
        synchronized (lock) {
            for (PinTimes times : pulses.values()) {
                for (int i = 0; i < times.count; i++) {
                    if (now - times.timestamps[i] < PinTimes.LIFETIME_MILLIS) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** Fires one pulse now for every pin that has events. */
    public void replayPulses(List<Pin> pins, long now) {
        synchronized (lock) {
            boolean added = false;
            for (int i = 0; i < pins.size(); i++) {
                Pin pin = pins.get(i);
                if (pin != null && pin.eventCount > 0L) {
                    addPulse(pin.key, now, now);
                    added = true;
                }
            }
            if (added) {
                lastRevealMillis = now;
            }
        }
    }

    /** Glow of key's pin: 1 when a pulse fires, easing to 0 as its traveller arrives. */
    public float revealAlpha(String key, long now) {
        synchronized (lock) {
            PinTimes times = pulses.get(key);
            float alpha = 0.0F;
            if (times != null) {
                for (int i = 0; i < times.count; i++) {
                    long age = now - times.timestamps[i];
                    if (age >= 0L && age < TRAVEL_MILLIS) {
                        float progress = age / TRAVEL_MILLIS;
                        alpha = Math.max(alpha, 1.0F - progress * progress);
                    }
                }
            }
            return alpha;
        }
    }

    /**
     * Writes the positions (0..1 along the route) of key's running travellers into out, the one
     * furthest along first, and returns how many were written.
     */
    public int trailFractions(String key, long now, float[] out) {
        synchronized (lock) {
            PinTimes times = pulses.get(key);
            int n = 0;
            if (times != null) {
                // Oldest first, so the furthest traveller comes first.
                for (int i = 0; i < times.count && n < out.length; i++) {
                    long age = now - times.timestamps[i];
                    if (age >= 0L && age < TRAVEL_MILLIS) {
                        out[n++] = age / TRAVEL_MILLIS;
                    }
                }
            }
            return n;
        }
    }
}
