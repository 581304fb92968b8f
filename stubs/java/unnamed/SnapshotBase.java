// Stand-in for the Compose runtime's Snapshot: an id, the ids it must not see, its observers and handle.
package unnamed;

public abstract class SnapshotBase {
    public final int id;
    public final SnapshotIdSet invalid;
    public final Painter readObserver;
    public final Painter writeObserver;
    public int handle;

    public SnapshotBase(int id, SnapshotIdSet invalid, Painter readObserver, Painter writeObserver) {
        this.id = id;
        this.invalid = invalid;
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
    }

    public abstract void advanceGlobalSnapshot();

    public abstract void dispose();

    public abstract KeyCodeLookup getGlobalSnapshot();

    public abstract MutableSnapshot takeMutableSnapshot(Painter readObserver);

    public abstract SnapshotBase takeNestedSnapshot(Painter readObserver, Painter writeObserver);

    public abstract void applyChanges();

    public abstract void applyAsync();
}
