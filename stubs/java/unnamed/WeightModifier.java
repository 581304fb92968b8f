// Stand-in for RowScope.weight(weight) read under the name WeightModifier: the receiver is the empty modifier.
package unnamed;

public final class WeightModifier {
    public static ModifierNode weight(float weight) {
        return ModifierNode.with(null, "weight", weight);
    }
}
