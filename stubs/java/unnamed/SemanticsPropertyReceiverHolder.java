// Stand-in for androidx.compose.ui.node.SemanticsModifierNode: a node that adds semantics properties.
package unnamed;

public interface SemanticsPropertyReceiverHolder {
    boolean isTextEditable();

    void applySemantics(SemanticsPropertyReceiver receiver);
}
