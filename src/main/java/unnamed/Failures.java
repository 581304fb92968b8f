package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class Failures {

    /** The throw after an exhaustive when in the icon drawing. */
    public static void unreachable() {
        throw new IllegalStateException("No when branch matched");
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void indexOutOfBounds(int index, int lastIndex, String middle, String prefix) {
        throw new IndexOutOfBoundsException(prefix + index + middle + lastIndex);
    }
}
