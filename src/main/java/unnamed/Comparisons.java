package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class Comparisons {

    /**
     * Compares two values in their natural order; null sorts first.
     */
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    public static int compare(char a, int b) {
        return Integer.compare(a, b);
    }
}
