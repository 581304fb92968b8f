// Stand-in for Compose's LayoutCoordinates: parent, packed size, bounds of a descendant, window mapping.
package unnamed;

public interface LayoutCoords {
    LayoutCoords getParent();

    /** Width in the high 32 bits, height in the low 32 bits. */
    long getSize();

    FloatBounds localBoundingBoxOf(LayoutCoords child, boolean clipBounds);

    /** Maps a packed offset (OffsetFactory.pack) to window coordinates. */
    long localToWindow(long offset);
}
