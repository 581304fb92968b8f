// Stand-in for a modifier value: the empty modifier, one element, or two chained (see xs0).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ModifierNode implements BaseModifier {
    /** Modifier.Node links, read by the node-walking helpers; the stand-in keeps no node chain. */
    public ModifierNode node;
    public ModifierNode child;
    public int kindSet;
    public int aggregateChildKindSet;

    @Override
    public ModifierNode then(xs0 other) {
        if (other == null || other == EmptyModifier.INSTANCE) {
            return this;
        }
        if (this == EmptyModifier.INSTANCE) {
            return (ModifierNode) other;
        }
        return new CombinedModifier(this, (ModifierNode) other);
    }

    /** The elements of this modifier, outermost first. */
    public final List<ModifierElement> elements() {
        ArrayList<ModifierElement> list = new ArrayList<>();
        collect(list);
        return list;
    }

    void collect(List<ModifierElement> list) {
    }

    /** A modifier adding one element of the given kind to modifier. */
    public static ModifierNode with(xs0 modifier, String kind, Object value) {
        ModifierNode element = new ModifierElement(kind, value);
        return modifier == null ? element : modifier.then(element);
    }
}
