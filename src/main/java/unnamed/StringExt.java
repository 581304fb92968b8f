package unnamed;

/** String helpers the label code calls. */
public abstract class StringExt {

    /** Drops leading and trailing whitespace (Unicode-aware, unlike String.trim). */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && CharChecks.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && CharChecks.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
