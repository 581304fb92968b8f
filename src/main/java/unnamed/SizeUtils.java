package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class SizeUtils {

    // ---- members called by the files of issue 3 ----

    /** The width of a packed size (Compose's Size: width in the high half). */
    public static float width(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >> 32));
    }

    public static float height(long packedSize) {
        return Float.intBitsToFloat((int) packedSize);
    }

    // ---- end of issue 3 ----

}
