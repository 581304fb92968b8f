// Stand-in for the restart lambda of the link scope's observeLinkState.
package unnamed;

public final class ObserveLinkStateLambda implements ComposableFunction2 {
    public final AnnotatedLinkState scope;
    public final Object[] inputs;
    public final ComposableFunction1 values;
    public final int changed;

    public ObserveLinkStateLambda(AnnotatedLinkState scope, Object[] inputs, ComposableFunction1 values, int changed) {
        this.scope = scope;
        this.inputs = inputs;
        this.values = values;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        scope.observeLinkState(inputs, values, (Composer) composer, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
