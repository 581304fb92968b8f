package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class CharClassifier {

    /** Returns the value after checking it is present. */
    public static Object classify(Object value) {
        if (value == null) {
            throw new NullPointerException("value must not be null");
        }
        return value;
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /** JSON whitespace: space, tab, line feed and carriage return. */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    /**
     * The Compose runtime's updateChangedFlags: a parameter's "static" changed state becomes "same" when
     * the flags pass to a restarted call. Each parameter owns three bits from bit 1 up; 0x12492492 holds
     * the low bit of each.
     */
    public static int updateChangedFlags(int flags) {
        int lowMask = 0x12492492;
        int highMask = lowMask << 1;
        int lowBits = flags & lowMask;
        int highBits = flags & highMask;
        return flags & ~(lowMask | highMask) | lowBits | highBits >> 1 | lowBits << 1 & highBits;
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }
}
