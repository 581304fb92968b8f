// Stand-in for the ComposeUiNode companion object under the name ComposeNodeCompanion.INSTANCE (see NodeFactory.Instance).
package unnamed;

public final class ComposeNodeCompanion {
    public static final Object INSTANCE = NodeFactory.Instance;
}
