// Stand-in for the lambdas of a scrollable node's semantics: the scroll offset (kind 1), its maximum (kind 2)
package unnamed;

// and the offset of an index (kind 0), each read from the node's scroll state.
public final class ScrollValue implements ActionCallback {
    public final ScrollableNode node;
    public final byte kind;

    public ScrollValue(ScrollableNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ScrollState state = node.scrollState;
        return (float) (kind == 2 ? state.maxValue : state.value);
    }
}
