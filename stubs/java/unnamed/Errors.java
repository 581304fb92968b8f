// Stand-in for kotlin.NoWhenBranchMatchedException's thrower.
package unnamed;

public final class Errors {
    public static void noWhenBranchMatched() {
        // Throws IllegalStateException here, unlike Kotlin, which throws
        // NoWhenBranchMatchedException.
        throw new IllegalStateException("No when branch matched");
    }
}
