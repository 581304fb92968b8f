// Stand-in for the observers of a nested snapshot: its read and write observers (kind 0).
package unnamed;

public final class TransientJob implements Painter {
    public final Painter readObserver;
    public final Painter writeObserver;
    public final byte kind;

    public TransientJob(Painter readObserver, Painter writeObserver, byte kind) {
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        if (readObserver != null) {
            readObserver.invoke(state);
        }
        return EmptyResult.INSTANCE;
    }
}
