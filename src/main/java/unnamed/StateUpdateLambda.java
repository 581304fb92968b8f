/*
 * Packs three two-argument callbacks over one LayoutStateHolder into a single class, chosen by the
 * kind byte. Kind 1 installs a SubcomposePolicy measure policy on a node, kind 0 stores a
 * composition parent on the subcomposition state, and any other kind attaches the holder's state
 * to a node. Every branch returns the unit value.
 */
package unnamed;

public final class StateUpdateLambda extends ArityLambda implements ComposableFunction2 {
    public final byte kind;
    public final LayoutStateHolder state;

    public StateUpdateLambda(final LayoutStateHolder state, final byte kind) {
        super(2);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object receiver, final Object value) {
        final byte kind = this.kind;
        final UnitValue unit = UnitValue.INSTANCE;
        final LayoutStateHolder state = this.state;
        switch (kind) {
            case 1: {
                final UiNode node = (UiNode)receiver;
                final ComposableFunction2 block = (ComposableFunction2)value;
                final SubcompositionState subcompositions = state.requireSubcompositions();
                node.setMeasurePolicy(new SubcomposePolicy(subcompositions, block, subcompositions.message));
                return unit;
            }
            case 0: {
                state.requireSubcompositions().compositionContext = (CompositionParent)value;
                return unit;
            }
            default: {
                final UiNode node = (UiNode)receiver;
                final SlotReusePolicy policy = state.slotPolicy;
                // A node keeps its SubcompositionState across calls. One is created and stored on
                // the node only the first time, and that state then becomes the holder's current
                // state.
                SubcompositionState current = node.subcompositionState;
                if (current == null) {
                    current = new SubcompositionState(node, policy);
                    node.subcompositionState = current;
                }
                state.currentState = current;
                state.requireSubcompositions().validate();
                final SubcompositionState updated = state.requireSubcompositions();
                // A changed slot policy resets the slots and requests a remeasure of the root
                // node. An unchanged policy triggers neither step.
                if (updated.slotPolicy != policy) {
                    updated.slotPolicy = policy;
                    updated.resetSlots(false);
                    UiNode.requestRemeasure(updated.root, false, 7);
                }
                return unit;
            }
        }
    }
}
