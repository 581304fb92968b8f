package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class CornerRadius {

    // ---- members called by the files of issue 3 ----

    /** Places the sizes one after another, centred in totalSize; reverse fills from the end. */
    public static void distribute(int totalSize, int[] sizes, int[] outPositions, boolean reverse) {
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float current = (totalSize - consumed) / 2f;
        for (int k = 0; k < sizes.length; k++) {
            int i = reverse ? sizes.length - 1 - k : k;
            outPositions[i] = Math.round(current);
            current += sizes[i];
        }
    }

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 9 ----

    // ---- end of issue 9 ----

    // ---- members called by the files of issue 11 ----

    // ---- end of issue 11 ----

}
