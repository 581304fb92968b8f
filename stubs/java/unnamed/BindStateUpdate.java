// Stand-in for the restart lambda of SaveableStateProvider (SpacerFunctions.bindStateHolder): it runs the call
package unnamed;

// again with the same arguments.
public final class BindStateUpdate implements ComposableFunction2 {
    public final Object key;
    public final int index;
    public final StateSource stateSource;
    public final ContentLambda content;
    public final int changed;

    public BindStateUpdate(Object key, int index, StateSource stateSource, ContentLambda content, int changed) {
        this.key = key;
        this.index = index;
        this.stateSource = stateSource;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        SpacerFunctions.bindStateHolder(key, index, stateSource, content, (ComposerContext) composer, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
