// Stand-in for the Compose runtime's Snapshot.currentSnapshot / makeCurrentNonObservable / restoreNonObservable.
// The stand-in keeps no snapshots: there is no current one, and entering or leaving changes nothing.
package unnamed;

public final class SnapshotUtils {
    public static SnapshotRef currentSnapshotOrNull() {
        return null;
    }

    public static SnapshotRef enterSnapshot(SnapshotRef snapshot) {
        return snapshot;
    }

    public static void restoreSnapshot(SnapshotRef snapshot, SnapshotRef entered, ArgCallback readObserver) {
    }
}
