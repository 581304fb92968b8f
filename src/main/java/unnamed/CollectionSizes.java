package unnamed;

/** Sizes for hash-based collections. */
public abstract class CollectionSizes {

    /** Initial capacity that holds the given number of entries without rehashing at load factor 0.75. */
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            return 0;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
