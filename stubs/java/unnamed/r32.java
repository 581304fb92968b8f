// Stand-in for materializeModifier under the name r32.L (see ModifierUtils).
package unnamed;

public final class r32 {
    public static ModifierNode L(tq composer, xs0 modifier) {
        return ModifierUtils.materialize(composer, modifier);
    }
}
