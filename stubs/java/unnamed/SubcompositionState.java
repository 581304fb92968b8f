// Stand-in for LayoutNodeSubcompositionsState: the subcompositions of a SubcomposeLayout node. Nothing is
// measured here, so no slot is ever composed.
package unnamed;

public final class SubcompositionState {
    public final UiNode root;
    public SlotReusePolicy slotPolicy;
    public CompositionParent compositionContext;
    /** What the measure policy reports to an intrinsic measurement. */
    public final String message = "Asking for intrinsic measurements of SubcomposeLayout layouts is not supported.";

    public SubcompositionState(UiNode root, SlotReusePolicy slotPolicy) {
        this.root = root;
        this.slotPolicy = slotPolicy;
    }

    /** Checks the slots against the node's children; with no slots there is nothing to check. */
    public void validate() {
    }

    /** Drops the reusable slots; there are none. */
    public void resetSlots(boolean deactivate) {
    }
}
