package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class RuntimeHelpers {

    /** The pointer icon over a text link: the hand. */
    public static final PointerIconImpl linkPointerIcon = new PointerIconImpl(android.view.PointerIcon.TYPE_HAND);

    /** Kotlin's error(message). */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
