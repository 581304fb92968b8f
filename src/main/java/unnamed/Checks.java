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

    /** Builds "prefix + max + middle + value", e.g. "payloadLength must be in [0, 10], got: 12". */
    public static String rangeMessage(int max, int value, String prefix, String middle) {
        return prefix + max + middle + value;
    }

    // ---- end of issue 10 ----

    // ---- members called by the files of issue 11 ----

    // ---- end of issue 11 ----

}
