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

    /** (a - b) * c + d; with a = stop, b = d = start and c = fraction it interpolates linearly. */
    public static float b(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    // ---- end of issue 7 ----

    // ---- members called by the files of issue 9 ----

    // ---- end of issue 9 ----

    // ---- members called by the files of issue 10 ----

    // ---- end of issue 10 ----

    // ---- members called by the files of issue 11 ----

    // ---- end of issue 11 ----

}
