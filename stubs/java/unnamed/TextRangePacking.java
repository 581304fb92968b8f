// Stand-in for the TextRange companion, read before packing a range (start in the high 32 bits).
package unnamed;

public final class TextRangePacking {
    public static final int packedShift = 32;
}
