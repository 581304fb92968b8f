// Stand-in for androidx.compose.ui.CombinedModifier: outer then inner.
package unnamed;

import java.util.List;

/**
 * Identity equality; Compose's CombinedModifier compares outer and inner.
 */
public final class CombinedModifier extends ModifierNode {
    public final ModifierNode outer;
    public final ModifierNode inner;

    public CombinedModifier(ModifierNode outer, ModifierNode inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    void collect(List<ModifierElement> list) {
        outer.collect(list);
        inner.collect(list);
    }
}
