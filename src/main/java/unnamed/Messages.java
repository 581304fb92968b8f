package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Messages {

    // ---- members called by the files of issue 3 ----

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 4 ----

    // ---- end of issue 4 ----

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 10 ----

    public static String concat(String text, int value) {
        return text + value;
    }

    // ---- end of issue 10 ----

}
