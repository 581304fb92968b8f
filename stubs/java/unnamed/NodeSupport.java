// Stand-in for Compose's DelegatableNode.requireLayoutNode as semantics invalidation uses it.
package unnamed;

public final class NodeSupport {
    public static NodeSupport requireLayoutNode(Object node) {
        return new NodeSupport();
    }

    /** Nothing reads semantics back from the stand-in's nodes, so there is nothing to redo. */
    public void invalidateSemantics() {
    }
}
