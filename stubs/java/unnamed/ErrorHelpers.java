// Stand-in for kotlin's error(message) and the unreachable-branch thrower.
package unnamed;

public final class ErrorHelpers {
    public static void failWithMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failUnreachable() {
        throw new IllegalStateException("No when branch matched");
    }
}
