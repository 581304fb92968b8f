// Stand-in for SubcomposeLayoutState: the node's subcomposition state and its slot reuse policy.
package unnamed;

public final class LayoutStateHolder {
    public final SlotReusePolicy slotPolicy;
    public SubcompositionState currentState;

    public LayoutStateHolder(SlotReusePolicy slotPolicy) {
        this.slotPolicy = slotPolicy;
    }

    public SubcompositionState requireSubcompositions() {
        if (currentState == null) {
            throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
        }
        return currentState;
    }
}
