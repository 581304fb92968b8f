// Stand-in for the inner coordinator's lookahead delegate (LookaheadDelegate), made when the node has a
package unnamed;

// lookahead root: it answers alignment queries from its own layout (none here).
public final class LayerCache implements LayerHandle {
    public final LayoutCoordinator coordinator;

    public LayerCache(LayoutCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    public int alignmentOf(AlignmentKey line) {
        return Integer.MIN_VALUE;
    }
}
