// Stand-in for the ComposeUiNode companion object under the name ComposeUi.companion (see NodeFactory.Instance).
package unnamed;

public final class ComposeUi {
    public static final Object companion = NodeFactory.Instance;
}
