// Stand-in for the restart lambda of ComposableLambdaImpl's one-argument invoke: runs it again with the same
package unnamed;

// argument (kind 1 is the one the holder uses).
public final class ScopeRestartLambda implements ComposableFunction2 {
    public final byte kind;
    public final int changed;
    public final ComposableLambdaHolder holder;
    public final Object argument;

    public ScopeRestartLambda(byte kind, int changed, ComposableLambdaHolder holder, Object argument) {
        this.kind = kind;
        this.changed = changed;
        this.holder = holder;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        holder.invokeComposable(argument, (ComposerContext) composer, CharClassifier.updateChangedFlags(changed) | 1);
        return EmptyResult.INSTANCE;
    }
}
