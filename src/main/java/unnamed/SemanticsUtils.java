package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class SemanticsUtils {

    // ---- members called by the files of issue 6 ----

    /** Checks the semantics receiver is there. */
    public static void validate(Object receiver) {
        receiver.getClass();
    }

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 9 ----

    /** Whether the node shows to the user (the stand-in node's visible flag). */
    public static boolean isVisibleToUser(SemanticsTreeNode node) {
        return node.visible;
    }

    /** Compose's checkPreconditionNotNull failure: throws IllegalStateException. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    // ---- end of issue 9 ----

}
