// Stand-in for the link scope's lambdas on one range: the link's clip shape (kind 25) and the style update
package unnamed;

// from its interaction state (with the tracker).
public final class LinkCallback implements ComposableFunction1 {
    public final AnnotatedLinkState scope;
    public final AnnotationRange range;
    public final byte kind;
    public final InteractionTracker tracker;

    public LinkCallback(AnnotatedLinkState scope, AnnotationRange range, byte kind) {
        this.scope = scope;
        this.range = range;
        this.kind = kind;
        this.tracker = null;
    }

    public LinkCallback(AnnotatedLinkState scope, AnnotationRange range, InteractionTracker tracker) {
        this.scope = scope;
        this.range = range;
        this.kind = 0;
        this.tracker = tracker;
    }

    @Override
    public Object invoke(Object receiver) {
        return EmptyResult.INSTANCE;
    }
}
