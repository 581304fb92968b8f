// Stand-in for androidx.core.text.BidiFormatter.DirectionalityEstimator: walks a text's characters either way.
package unnamed;

public final class BidiCharScanner {
    /** Character.getDirectionality for the characters below 0x700. */
    public static final byte[] DIRECTIONALITY = new byte[0x700];

    static {
        for (int c = 0; c < DIRECTIONALITY.length; c++) {
            DIRECTIONALITY[c] = Character.getDirectionality(c);
        }
    }

    public final CharSequence text;
    public final int length;
    public int position;
    public char currentChar;

    public BidiCharScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** Steps back over one character, or a surrogate pair, and gives its directionality. */
    public byte previousDirectionality() {
        currentChar = text.charAt(position - 1);
        if (Character.isLowSurrogate(currentChar)) {
            int codePoint = Character.codePointBefore(text, position);
            position -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        position--;
        return currentChar < 0x700 ? DIRECTIONALITY[currentChar] : Character.getDirectionality(currentChar);
    }
}
