// Stand-in for Modifier.semantics(mergeDescendants, properties) read under the name Semantics.
package unnamed;

public final class Semantics {
    /** The properties block is only kept. */
    public static ModifierNode semantics(xs0 modifier, boolean mergeDescendants, ArgCallback properties) {
        return ModifierNode.with(modifier, "semantics", properties);
    }
}
