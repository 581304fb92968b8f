// Stand-in for TextRange(start, end): start in the high 32 bits, end in the low 32.
package unnamed;

public final class TextRanges {
    public static long packTextRange(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
