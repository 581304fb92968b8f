package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Comparisons {

    // ---- members called by the files of issue 4 ----

    /**
     * Compares two values in their natural order; null sorts first.
     */
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }


    // ---- end of issue 4 ----

    // ---- members called by the files of issue 10 ----

    public static int compare(char a, int b) {
        return Integer.compare(a, b);
    }

    // ---- end of issue 10 ----

}
