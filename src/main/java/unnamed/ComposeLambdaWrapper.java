/*
 * Captures the arguments of a composable call so it can be replayed later as a two-argument
 * function that takes a composer and a changed-flags value.
 */
package unnamed;

public final class ComposeLambdaWrapper extends ArityLambda implements y80 {
    public final at0 block;
    public final boolean enabled;
    public final boolean selected;
    public final lo1 state;
    public final su0 colors;
    public final xh1 typography;
    public final int flags;

    public ComposeLambdaWrapper(at0 block, boolean enabled, boolean selected, lo1 state, su0 colors, xh1 typography, int flags) {
        // Arity 2 matches f, which receives the composer and a changed value.
        super(2);
        this.block = block;
        this.enabled = enabled;
        this.selected = selected;
        this.state = state;
        this.colors = colors;
        this.typography = typography;
        this.flags = flags;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        // The incoming changed argument is ignored; the stored flags are ORed with 1 and passed
        // through updateChangedFlags before the replayed call.
        androidx.compose.material3.a.b(this.block,
                this.enabled,
                this.selected,
                this.state,
                this.colors,
                this.typography,
                (tq) composer,
                CharClassifier.updateChangedFlags(this.flags | 1));
        return EmptyResult.INSTANCE;
    }
}
