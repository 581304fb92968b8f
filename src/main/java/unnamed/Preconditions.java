package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Preconditions {

    // ---- members called by the files of issue 3 ----

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 4 ----

    /**
     * Throws IllegalArgumentException with the message; returns only to satisfy callers that
     * continue after it.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failNegative(String message, long value) {
        fail(message + value);
    }


    // ---- end of issue 4 ----

    // ---- members called by the files of issue 5 ----

    // ---- end of issue 5 ----

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 7 ----

    // ---- end of issue 7 ----

    // ---- members called by the files of issue 11 ----

    // ---- end of issue 11 ----

}
