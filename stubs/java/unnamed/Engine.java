// Stand-in for the Compose runtime's SnapshotKt globals: the lock, the global snapshot's observers, and the
package unnamed;

// snapshot operations. The stand-in keeps no snapshots (a state holds one value), so the operations fail.
public final class Engine {
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    public static final java.util.List globalSnapshots = new java.util.ArrayList();

    public static Node resolve(Object state, MutableSnapshot snapshot) {
        throw new IllegalStateException("The stand-in keeps no snapshot records");
    }

    public static void advance() {
    }

    public static void releaseSnapshotId(int id) {
    }

    public static Object createSnapshot(Object block) {
        throw new IllegalStateException("The stand-in keeps no snapshots");
    }
}
