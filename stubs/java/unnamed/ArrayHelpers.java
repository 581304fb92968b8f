// Stand-in for kotlin.collections.ArraysKt.copyInto.
package unnamed;

public final class ArrayHelpers {
    /** Copies source[start until end] into destination from destinationOffset; overlapping ranges are safe. */
    public static Object[] copyInto(Object[] source, Object[] destination, int destinationOffset, int start, int end) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }
}
