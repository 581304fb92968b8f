// Stand-in for the Compose runtime's Updater.set and the node emitting of the layout composables.
package unnamed;

public final class NodeUpdater {
    /** Applies setter to the current node with value, unless the node already got this value. */
    public static void set(tq composer, Object setter, Object value) {
        if (composer.inserting || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** Starts a layout node with policy and modifier, as Layout does; end it with endGroup(true). */
    public static UiNode startLayout(tq composer, Object policy, xs0 modifier) {
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(UiNode.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        set(composer, UiNode.SET_MEASURE_POLICY, policy);
        set(composer, UiNode.SET_LOCALS, composer.locals);
        set(composer, UiNode.SET_MODIFIER, modifier == null ? EmptyModifier.INSTANCE : modifier);
        return composer.currentNode();
    }

    /** A node without children. */
    public static void leaf(tq composer, Object policy, xs0 modifier) {
        startLayout(composer, policy, modifier);
        composer.endGroup(true);
    }
}
