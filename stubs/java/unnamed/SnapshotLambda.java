// Stand-in for the snapshot-creating lambdas (kind 0 wraps a read observer, kind 1 makes a snapshot with it).
package unnamed;

public final class SnapshotLambda implements Painter {
    public final Object observer;
    public final byte kind;

    public SnapshotLambda(Object observer, byte kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return observer instanceof ArgCallback ? ((ArgCallback) observer).invoke(value) : EmptyResult.INSTANCE;
    }
}
