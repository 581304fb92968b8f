// Stand-in for the Compose runtime's MutableSnapshot: its id and the revision of the states it wrote.
package unnamed;

public abstract class MutableSnapshot extends SnapshotBase {
    public MutableSnapshot(int id, SnapshotIdSet invalid, Painter readObserver, Painter writeObserver) {
        super(id, invalid, readObserver, writeObserver);
    }

    public abstract int version();

    public abstract int revision();
}
