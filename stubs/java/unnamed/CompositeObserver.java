// Stand-in for the observer that calls every global snapshot observer in turn (kind 0).
package unnamed;

public final class CompositeObserver implements Painter {
    public final java.util.List observers;
    public final byte kind;

    public CompositeObserver(java.util.List observers, byte kind) {
        this.observers = observers;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        for (Object observer : observers) {
            ((ArgCallback) observer).invoke(state);
        }
        return EmptyResult.INSTANCE;
    }
}
