package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class Checks {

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

    /**
     * Ordinal of a level kept as an int (1 low, 2 medium, 3 high); 0 stands for null and throws.
     */
    public static int ordinalOf(int level) {
        if (level == 0) {
            throw new NullPointerException();
        }
        return level - 1;
    }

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

    /** A data-class hash step: (hash + the boolean's hash) times multiplier. */
    public static int hashBooleanField(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Looks up each of the key codes (KeyCode's static table of keys). */
    public static void requireCodes(int first, int second, int third, int fourth, int fifth) {
        KeyCodeLookup.lookup(first);
        KeyCodeLookup.lookup(second);
        KeyCodeLookup.lookup(third);
        KeyCodeLookup.lookup(fourth);
        KeyCodeLookup.lookup(fifth);
    }

    /** (a - b) * c + d; with a = stop, b = d = start and c = fraction it interpolates linearly. */
    public static float b(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** The url format as a hash key. */
    public static Object formatKey(int urlFormat) {
        return Integer.valueOf(urlFormat);
    }

    /** factor * (end - control) + rest: with factor 2t and rest 2(1-t)(control - start), a quadratic curve's tangent. */
    public static float bezierTangent(float end, float control, float factor, float rest) {
        return factor * (end - control) + rest;
    }

    /** Builds "prefix + max + middle + value", e.g. "payloadLength must be in [0, 10], got: 12". */
    public static String rangeMessage(int max, int value, String prefix, String middle) {
        return prefix + max + middle + value;
    }

    /** Ordinal of a capture state code (1 idle ... 7 error), so 1 gives 0 and 4 (running) gives 3. */
    public static int toStatusCode(int code) {
        return code - 1;
    }
}
