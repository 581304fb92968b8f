// Stand-in for the DisposableEffect block of the link scope's state observation (kind 1): it registers the
package unnamed;

// style update and removes it on dispose; the stand-in keeps no list of updates, so both do nothing.
public final class DisposeLinkEffect implements ComposableFunction1 {
    public final AnnotatedLinkState scope;
    public final ComposableFunction1 values;
    public final byte kind;

    public DisposeLinkEffect(AnnotatedLinkState scope, ComposableFunction1 values, byte kind) {
        this.scope = scope;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object effectScope) {
        return ((ComposeEffects.EffectScope) effectScope).onDispose(new ActionCallback() {
            @Override
            public Object invoke() {
                return EmptyResult.INSTANCE;
            }
        });
    }
}
