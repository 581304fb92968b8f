// Stands in for kotlin.jvm.internal.Intrinsics' null checks.
package unnamed;

public final class NullChecks {
    private NullChecks() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
