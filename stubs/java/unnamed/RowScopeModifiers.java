// Stand-in for RowScope.weight(weight) read under the name RowScopeModifiers: the receiver is the empty modifier.
package unnamed;

public final class RowScopeModifiers {
    public static ModifierNode weight(float weight) {
        return ModifierNode.with(null, "weight", weight);
    }
}
