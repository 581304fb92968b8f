/*
 * Acts as the root snapshot. It builds its observer from the Painter list in
 * Engine.globalSnapshots, creates mutable and nested child snapshots through
 * Engine.createSnapshot, and releases its id under Engine.lock when disposed. Applying it directly
 * is refused: getGlobalSnapshot throws an IllegalStateException that points to advancing,
 * applyChanges and applyAsync throw as unsupported, and advanceGlobalSnapshot goes through
 * Engine.advance.
 */
package unnamed;

import java.util.List;

public final class GlobalSnapshot extends SnapshotBase {
    public GlobalSnapshot(int id, SnapshotIdSet snapshotIdSet) {
        super(id, snapshotIdSet, null, findOrCreatePainter());
    }

    // Uses the single registered observer directly, otherwise combines all of them.
    private static Painter findOrCreatePainter() {
        Painter observer;
        // The list is read under Engine.lock so its size and the chosen element stay consistent
        // while the observer is picked.
        synchronized (Engine.lock) {
            List list = Engine.globalSnapshots;
            // A list of exactly one non-null element yields that element; empty or longer lists
            // are wrapped in a CompositeObserver, so the result is never null.
            observer = (Painter) (list.size() == 1 ? list.get(0) : null);
            if (observer == null) {
                observer = new CompositeObserver(list, (byte) 0);
            }
        }
        return observer;
    }

    @Override
    public final void advanceGlobalSnapshot() {
        Engine.advance();
    }

    @Override
    public final void dispose() {
        synchronized (Engine.lock) {
            int handle = this.handle;
            // A negative handle means the id was already released, so repeated dispose calls
            // release it at most once.
            if (handle >= 0) {
                Engine.releaseSnapshotId(handle);
                this.handle = -1;
            }
        }
    }

    @Override
    public final KeyCodeLookup getGlobalSnapshot() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final MutableSnapshot takeMutableSnapshot(Painter readObserver) {
        SnapshotLambda observerLambda = new SnapshotLambda(readObserver, (byte) 0);
        // The read observer is wrapped in two SnapshotLambda layers with different tags, and
        // Engine.createSnapshot's result is cast to MutableSnapshot.
        return (MutableSnapshot) Engine.createSnapshot(new SnapshotLambda(observerLambda, (byte) 1));
    }

    @Override
    public final SnapshotBase takeNestedSnapshot(Painter readObserver, Painter writeObserver) {
        TransientJob transientJob = new TransientJob(readObserver, writeObserver, (byte) 0);
        return (SnapshotBase) Engine.createSnapshot(new SnapshotLambda(transientJob, (byte) 1));
    }

    @Override
    public final void applyChanges() {
        RuntimeUnsupported.throwUnsupported();
        throw null;
    }

    @Override
    public final void applyAsync() {
        RuntimeUnsupported.throwUnsupported();
        throw null;
    }
}
