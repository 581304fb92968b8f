package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Failures {

    // ---- members called by the files of issue 6 ----

    /** The throw after an exhaustive when in the icon drawing. */
    public static void unreachable() {
        throw new IllegalStateException("No when branch matched");
    }

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 7 ----

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void indexOutOfBounds(int index, int lastIndex, String middle, String prefix) {
        throw new IndexOutOfBoundsException(prefix + index + middle + lastIndex);
    }

    // ---- end of issue 7 ----

}
