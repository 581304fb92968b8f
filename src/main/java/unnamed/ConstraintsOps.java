package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class ConstraintsOps {

    // ---- members called by the files of issue 6 ----

    /** Constraints accessors; the stand-in keeps only the maximums (see Sizes), so the minimums are 0. */
    public static int minWidth(long constraints) {
        return 0;
    }

    public static int maxWidth(long constraints) {
        return Sizes.maxWidth(constraints);
    }

    public static int maxHeight(long constraints) {
        return Sizes.maxHeight(constraints);
    }

    public static boolean hasBoundedWidth(long constraints) {
        return Sizes.hasBoundedWidth(constraints);
    }

    // ---- end of issue 6 ----

}
