// Stand-in for Compose's ScrollCaptureCandidate: a scrollable node, its depth, bounds and coordinator.
package unnamed;

public final class CaptureCandidate {
    public final SemanticsTreeNode node;
    public final int depth;
    public final BoundsRect bounds;
    public final LayoutCoordinator coordinator;

    public CaptureCandidate(SemanticsTreeNode node, int depth, BoundsRect bounds, LayoutCoordinator coordinator) {
        this.node = node;
        this.depth = depth;
        this.bounds = bounds;
        this.coordinator = coordinator;
    }
}
