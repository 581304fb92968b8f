// Stand-in for the restart lambda of the link scope's renderLinks (kind 16).
package unnamed;

public final class RecomposeLambda implements ComposableFunction2 {
    public final AnnotatedLinkState scope;
    public final int changed;
    public final byte kind;

    public RecomposeLambda(AnnotatedLinkState scope, int changed, byte kind) {
        this.scope = scope;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        scope.renderLinks(CharClassifier.updateChangedFlags(changed | 1), (Composer) composer);
        return EmptyResult.INSTANCE;
    }
}
