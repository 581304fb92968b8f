package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Preconditions2 {

    // ---- members called by the files of issue 3 ----

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 9 ----

    // ---- end of issue 9 ----

    // ---- members called by the files of issue 10 ----

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    // ---- end of issue 10 ----

}
