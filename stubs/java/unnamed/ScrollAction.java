// Stand-in for a scrollable node's scroll actions: kind 0 the scroll-to action, kind 1 scroll by.
package unnamed;

public final class ScrollAction {
    public final ScrollableNode node;
    public final byte kind;

    public ScrollAction(ScrollableNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }
}
