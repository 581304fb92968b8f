// Stand-in for SemanticsModifierNode: a node that gives semantics properties.
package unnamed;

public interface SemanticsPropertyReceiverHolder {
    boolean isTextEditable();

    void applySemantics(SemanticsPropertyReceiver receiver);
}
