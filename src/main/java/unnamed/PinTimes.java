package unnamed;

/** Pulse timestamps of one pin, oldest first, at most eight. */
public final class PinTimes {
    /** A pulse is over this long after it fires: its traveller arrives at 1450 ms, its ring ends at 2050 ms. */
    public static final long LIFETIME_MILLIS = 2050L;

    public final long[] timestamps = new long[8];
    public int count;

    /** Adds a pulse time, dropping the oldest when full. */
    public void add(long time) {
        if (count == timestamps.length) {
            System.arraycopy(timestamps, 1, timestamps, 0, count - 1);
            count--;
        }
        timestamps[count++] = time;
    }

    /** Drops pulses that ended before now; pulses still to come stay. */
    public void prune(long now) {
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (now - timestamps[i] < LIFETIME_MILLIS) {
                timestamps[kept++] = timestamps[i];
            }
        }
        count = kept;
    }
}
