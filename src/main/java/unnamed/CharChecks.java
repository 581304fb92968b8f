package unnamed;

/** Character tests the label helpers call. */
public abstract class CharChecks {

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
