// Stand-in for Compose's Shape: makes the outline of a packed size.
package unnamed;

public interface OutlineShape {
    ShapeOutline createOutline(long size, LayoutDirectionMode direction, DensityScale density);
}
