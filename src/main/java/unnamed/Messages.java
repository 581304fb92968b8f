package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Messages {

    // ---- members called by the files of issue 3 ----

    /** The message with the value appended. */
    public static String format(String message, int value) {
        return message + value;
    }

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 4 ----

    /**
     * Name of a level kept as an int: 1 "LOW", 2 "MEDIUM", 3 "HIGH", 0 "null".
     */
    public static String describe(int level) {
        return level == 1 ? "LOW" : level == 2 ? "MEDIUM" : level == 3 ? "HIGH" : "null";
    }

    public static String describe(String message, int value) {
        return message + value;
    }


    // ---- end of issue 4 ----

    // ---- members called by the files of issue 6 ----

    /** A data-class hash step: (hash + the int) times multiplier. */
    public static int hashIntField(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 10 ----

    public static String concat(String text, int value) {
        return text + value;
    }

    // ---- end of issue 10 ----

}
