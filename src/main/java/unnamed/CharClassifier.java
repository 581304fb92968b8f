package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class CharClassifier {

    // ---- members called by the files of issue 3 ----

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

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

}
