package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class Preconditions2 {

    /** The store's kind: 4 reads the wall clock, 14 the monotonic elapsed-realtime clock. */
    public byte mode;

    public Preconditions2(byte mode) {
        this.mode = mode;
    }

    /** The current time of this store's clock, in milliseconds. */
    public long now() {
        return mode == 14 ? android.os.SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }

    /** Always throws: an argument failed a check. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Always throws: a value is outside its range; the value is appended to the message. */
    public static void checkRange(double value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /** Always throws: a state the caller requires is missing. */
    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    /** The failure of a map's getValue for an absent key. */
    public static void throwMissingKey(Object key, String suffix, String prefix) {
        throw new java.util.NoSuchElementException(prefix + key + suffix);
    }

    /** Throws IllegalArgumentException with message followed by the non-finite value. */
    public static void failNonFinite(double value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /** Throws IllegalArgumentException with message followed by the out-of-range value. */
    public static void failRange(double value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void failUnspecified(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
