// Stand-in for a scrollable node's semantics lambdas: kind 1 its scroll value, kind 2 its maximum, kind 0
// scroll by an offset.
package unnamed;

public final class ScrollValue {
    public final ScrollableNode node;
    public final byte kind;

    public ScrollValue(ScrollableNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }
}
