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

    /** The url format as a hash key. */
    public static Object formatKey(int urlFormat) {
        return Integer.valueOf(urlFormat);
    }

    /** factor * (end - control) + rest: with factor 2t and rest 2(1-t)(control - start), a quadratic curve's tangent. */
    public static float hermite(float end, float control, float factor, float rest) {
        return factor * (end - control) + rest;
    }

    // ---- end of issue 9 ----

    // ---- members called by the files of issue 10 ----

    // ---- end of issue 10 ----

    // ---- members called by the files of issue 11 ----

    // ---- end of issue 11 ----

}
