package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Checks {

    // ---- members called by the files of issue 3 ----

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 4 ----

    // ---- end of issue 4 ----

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 7 ----

    // ---- end of issue 7 ----

    // ---- members called by the files of issue 9 ----

    // ---- end of issue 9 ----

    // ---- members called by the files of issue 10 ----

    // ---- end of issue 10 ----

    // ---- members called by the files of issue 11 ----

    /** Ordinal of a capture state code (1 idle ... 7 error), so 1 gives 0 and 4 (running) gives 3. */
    public static int toStatusCode(int code) {
        return code - 1;
    }


    // ---- end of issue 11 ----

}
