// Stand-in for the LaunchedEffect block collecting a link's interactions into its tracker; nothing interacts
package unnamed;

// here, so it collects nothing.
public final class CollectInteractionsTask implements ComposableFunction2 {
    public final InteractionTracker tracker;
    public final InteractionSourceImpl source;
    public final Object continuation;

    public CollectInteractionsTask(InteractionTracker tracker, InteractionSourceImpl source, Object continuation) {
        this.tracker = tracker;
        this.source = source;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return EmptyResult.INSTANCE;
    }
}
