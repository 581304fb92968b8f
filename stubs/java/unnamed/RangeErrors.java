// Stand-in for the IllegalArgumentException thrower of text range checks: message parts and the two ends.
package unnamed;

public final class RangeErrors {
    public static void throwRangeError(String message, int start, String middle, int end, int close) {
        throw new IllegalArgumentException(message + start + middle + end + (char) close);
    }
}
