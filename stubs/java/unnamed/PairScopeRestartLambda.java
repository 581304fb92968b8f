// Stand-in for the restart lambda of ComposableLambdaImpl's two-argument invoke: runs it again with the same
package unnamed;

// arguments (kind 1 is the one the holder uses).
public final class PairScopeRestartLambda implements ComposableFunction2 {
    public final ComposableLambdaHolder holder;
    public final Object first;
    public final Object second;
    public final int changed;
    public final byte kind;

    public PairScopeRestartLambda(ComposableLambdaHolder holder, Object first, Object second, int changed, byte kind) {
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        holder.invokeComposableWithArgs(first, second, (ComposerContext) composer, CharClassifier.updateChangedFlags(changed) | 1);
        return EmptyResult.INSTANCE;
    }
}
