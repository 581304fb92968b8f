package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class Messages {

    /** The message with the value appended. */
    public static String format(String message, int value) {
        return message + value;
    }

    /**
     * Name of a level kept as an int: 1 "LOW", 2 "MEDIUM", 3 "HIGH", 0 "null".
     */
    public static String describe(int level) {
        return level == 1 ? "LOW" : level == 2 ? "MEDIUM" : level == 3 ? "HIGH" : "null";
    }

    public static String describe(String message, int value) {
        return message + value;
    }

    /** A data-class hash step: (hash + the int) times multiplier. */
    public static int hashIntField(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
