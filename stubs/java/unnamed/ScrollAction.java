// Stand-in for a scrollable node's semantics actions: scroll to an offset (kind 0) or by an amount (kind 1);
package unnamed;

// the node's scroll state takes the new offset, kept between 0 and its maximum.
public final class ScrollAction implements BinaryFunction {
    public final ScrollableNode node;
    public final byte kind;

    public ScrollAction(ScrollableNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object x, Object y) {
        ScrollState state = node.scrollState;
        float amount = ((Number) (node.orientation == Orientation.Vertical ? y : x)).floatValue();
        int target = kind == 0 ? Math.round(amount) : state.value + Math.round(amount);
        state.value = Math.max(0, Math.min(state.maxValue, target));
        return Boolean.TRUE;
    }
}
