package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class SizeUtils {

    /** The width of a packed size (Compose's Size: width in the high half). */
    public static float width(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >> 32));
    }

    public static float height(long packedSize) {
        return Float.intBitsToFloat((int) packedSize);
    }
}
