package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class ConstraintsOps {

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

    /** The constraints as they are: the stand-in's packing has no invalid form to fix. */
    public static long normalize(long constraints) {
        return constraints;
    }
}
