// Stand-in for Compose's DelegatableNode.requireLayoutNode as semantics invalidation uses it.
package unnamed;

public final class NodeSupport {
    public int semanticsInvalidations;

    public static NodeSupport requireLayoutNode(Object node) {
        return new NodeSupport();
    }

    public void invalidateSemantics() {
        semanticsInvalidations++;
    }
}
