// Stand-in for Compose's Offset functions on packed offsets (x in the high 32 bits, y in the low).
package unnamed;

public final class OffsetUtils {
    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) (offset & 0xffffffffL));
    }

    public static float length(long offset) {
        return (float) Math.hypot(x(offset), y(offset));
    }

    public static long minus(long a, long b) {
        return OffsetFactory.pack(x(a) - x(b), y(a) - y(b));
    }
}
