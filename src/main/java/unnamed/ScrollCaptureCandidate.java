/*
 * An immutable candidate for scroll capture: a scroll node with its depth, its viewport bounds and
 * its layout coordinates. toString labels the bounds as in-window values.
 */
package unnamed;

public final class ScrollCaptureCandidate {
    public final int depth;
    public final LayoutCoordinator coordinates;
    public final ScrollNode node;
    public final PixelBounds viewportBounds;

    public ScrollCaptureCandidate(ScrollNode node, int depth, PixelBounds viewportBounds, LayoutCoordinator coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBounds = viewportBounds;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBounds + ", coordinates=" + this.coordinates + ")";
    }
}
