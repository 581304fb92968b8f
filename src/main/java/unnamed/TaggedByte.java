/*
 * Carries a single byte tag and offers five shared instances for tags 8 to 12, plus static helpers
 * that each throw unconditionally after building a message from their arguments; passThrough
 * returns its input unchanged.
 */
package unnamed;

import java.io.FileNotFoundException;

public final class TaggedByte implements DoubleTransform, DoubleOperator {

    public static final TaggedByte TYPE_EIGHT = new TaggedByte((byte) 8);
    public static final TaggedByte TYPE_NINE = new TaggedByte((byte) 9);
    public static final TaggedByte TYPE_TEN = new TaggedByte((byte) 10);
    public static final TaggedByte TYPE_ELEVEN = new TaggedByte((byte) 11);
    public static final TaggedByte TYPE_TWELVE = new TaggedByte((byte) 12);
    public final byte tag;

    public TaggedByte(byte tag) {
        this.tag = tag;
    }

    public static void failCast() {
        throw new ClassCastException();
    }

    public static void failWithCause(Object o, Object o1, Object o2, Throwable cause) {
        // String concatenation turns null arguments into the text null instead of failing, and the
        // cause is kept for the stack trace.
        throw new IllegalStateException("" + o + o1 + o2, cause);
    }

    public static void failWithArgs(Object o, Object o1, String arg) {
        // The prefix comes first: failWithArgs("a", "b", "bad: ") throws with the message bad: ab.
        throw new IllegalArgumentException(new StringBuilder(arg).append(o).append(o1).toString());
    }

    public static void failWithArgument(Object o, String arg) {
        throw new IllegalArgumentException(new StringBuilder(arg).append(o).toString());
    }

    public static void failFormatted(String arg, int i, Object o, int i1, int i2) {
        // The last int is appended as a character, not as digits, so i2 = 41 adds ')'.
        throw new IllegalArgumentException(new StringBuilder(arg).append(i).append(o).append(i1).append((char) i2).toString());
    }

    public static void failWithTwoValues(Object o, Object o1, String arg) {
        throw new IllegalArgumentException(new StringBuilder(arg).append(o).append(o1).toString());
    }

    public static void failNotFound(Object o, String arg) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(arg).append(o).toString());
    }

    @Override
    public final double passThrough(double value) {
        return value;
    }

}
