// Stand-in for IntOffset(x, y)'s packing.
package unnamed;

public final class IntPairs {
    public static long pack(int x, int y) {
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
