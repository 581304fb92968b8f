// Stand-in for Compose's Outline.Rectangle.
package unnamed;

public final class RectangleOutline extends ShapeOutline {
    public final BoundsRect rect;

    public RectangleOutline(BoundsRect rect) {
        this.rect = rect;
    }
}
