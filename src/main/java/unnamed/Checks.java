package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Checks {

    // ---- members called by the files of issue 3 ----

    /** The status as a boxed value, for hashing. */
    public static Integer boxStatus(int status) {
        return Integer.valueOf(status);
    }

    /** Always throws: an argument failed a check. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The three parts joined, e.g. a URL prefix, a host and a suffix. */
    public static String format(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 4 ----

    /**
     * Ordinal of a level kept as an int (1 low, 2 medium, 3 high); 0 stands for null and throws.
     */
    public static int ordinalOf(int level) {
        if (level == 0) {
            throw new NullPointerException();
        }
        return level - 1;
    }


    // ---- end of issue 4 ----

    // ---- members called by the files of issue 6 ----

    /** Sets the node's composite key hash (Updater.set(hash, SetCompositeKeyHash)). */
    public static void setCompositeKeyHash(int hash, tq composer, int value, Object setter) {
        CommonHelpers.updateNodeIndex(hash, composer, value, setter);
    }

    public static void applyCompositeKeyHash(int hash, tq composer, int value, Object setter) {
        CommonHelpers.updateNodeIndex(hash, composer, value, setter);
    }

    public static void updateCompositeKey(int hash, tq composer, int value, Object setter) {
        CommonHelpers.updateNodeIndex(hash, composer, value, setter);
    }

    public static void updateCompositeKeyHash(int hash, tq composer, int value, Object setter) {
        CommonHelpers.updateNodeIndex(hash, composer, value, setter);
    }

    /** Integer.hashCode */
    public static int hash(int value) {
        return value;
    }

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 7 ----

    /** (a - b) * c + d; with a = stop, b = d = start and c = fraction it interpolates linearly. */
    public static float b(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    // ---- end of issue 7 ----

    // ---- members called by the files of issue 9 ----

    /** The url format as a hash key. */
    public static Object formatKey(int urlFormat) {
        return Integer.valueOf(urlFormat);
    }

    /** factor * (end - control) + rest: with factor 2t and rest 2(1-t)(control - start), a quadratic curve's tangent. */
    public static float hermite(float end, float control, float factor, float rest) {
        return factor * (end - control) + rest;
    }

    // ---- end of issue 9 ----

    // ---- members called by the files of issue 10 ----

    /** Builds "prefix + max + middle + value", e.g. "payloadLength must be in [0, 10], got: 12". */
    public static String rangeMessage(int max, int value, String prefix, String middle) {
        return prefix + max + middle + value;
    }

    // ---- end of issue 10 ----

    // ---- members called by the files of issue 11 ----

    /** Ordinal of a capture state code (1 idle ... 7 error), so 1 gives 0 and 4 (running) gives 3. */
    public static int toStatusCode(int code) {
        return code - 1;
    }


    // ---- end of issue 11 ----

}
