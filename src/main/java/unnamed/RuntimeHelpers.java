package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class RuntimeHelpers {

    // ---- members called by the files of issue 6 ----

    /** The pointer icon over a text link: the hand. */
    public static final PointerIconImpl linkPointerIcon = new PointerIconImpl(android.view.PointerIcon.TYPE_HAND);

    /** Kotlin's error(message). */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    // ---- end of issue 6 ----

}
