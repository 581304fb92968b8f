// Stand-in for the ComposeUiNode companion object under the name LayoutNodeApi.ops (see NodeFactory.Instance).
package unnamed;

public final class LayoutNodeApi {
    public static final Object ops = NodeFactory.Instance;
}
