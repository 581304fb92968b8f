// Stand-in for materializeModifier under the name ModifierMaterializer.materialize (see ModifierUtils).
package unnamed;

public final class ModifierMaterializer {
    public static ModifierNode materialize(tq composer, xs0 modifier) {
        return ModifierUtils.materialize(composer, modifier);
    }
}
