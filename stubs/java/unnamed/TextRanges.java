// Stand-in for TextRange(start, end)'s packing.
package unnamed;

public final class TextRanges {
    public static long packTextRange(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
