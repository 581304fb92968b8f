// Stand-in for the Compose runtime's Snapshot; the stand-in keeps none (see SnapshotUtils).
package unnamed;

public abstract class SnapshotRef {
    public abstract UnaryFunction readObserver();
}
