package unnamed;

/**
 * Small helpers the presenter calls.
 */
public final class CommonOps {
    private CommonOps() {
    }

    /** Ordinal of a capture state code (1 idle ... 7 error), as Checks.toStatusCode. */
    public static int ordinal(int code) {
        return Checks.toStatusCode(code);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
