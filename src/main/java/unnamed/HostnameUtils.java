package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class HostnameUtils {

    public static boolean areEqual(Object first, Object second) {
        return Preconditions.areEqual(first, second);
    }

    /** Kotlin's Intrinsics.compare for chars (given as their codes). */
    public static int compareChars(int first, int second) {
        return Integer.compare(first, second);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static String formatBytes(long bytes) {
        return Formatters.formatBytes(bytes);
    }

    /** Modifier.clip(shape) */
    public static ModifierNode clip(xs0 modifier, Object shape) {
        return ModifierUtils.clip(modifier, shape);
    }

    /** Modifier.border(width, color, shape) */
    public static ModifierNode border(xs0 modifier, float width, long color, Object shape) {
        return ModifierUtils.border(modifier, width, color, shape);
    }

    /** Constraints with a maximum height and a maximum width; a 0 leaves that side unbounded (see Sizes). */
    public static long packConstraints(int maxHeight, int maxWidth, int defaults) {
        return Sizes.pack(maxWidth == 0 ? Integer.MAX_VALUE : maxWidth, maxHeight == 0 ? Integer.MAX_VALUE : maxHeight);
    }
}
