package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class SemanticsUtils {

    /** Checks the semantics receiver is there. */
    public static void validate(Object receiver) {
        receiver.getClass();
    }

    /** Whether the node shows to the user (the stand-in node's visible flag). */
    public static boolean isVisibleToUser(SemanticsTreeNode node) {
        return node.visible;
    }

    /** Compose's checkPreconditionNotNull failure: throws IllegalStateException. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
