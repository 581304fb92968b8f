// Stand-in for Modifier.then and materializeModifier read under the name ModifierSupport (see ModifierUtils).
package unnamed;

public final class ModifierSupport {
    public static ModifierNode then(xs0 modifier, xs0 other) {
        return modifier.then(other);
    }

    public static ModifierNode materializeModifier(tq composer, xs0 modifier) {
        return ModifierUtils.materialize(composer, modifier);
    }
}
