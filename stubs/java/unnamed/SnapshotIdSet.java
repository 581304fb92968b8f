// Stand-in for the Compose runtime's SnapshotIdSet: the snapshot ids a snapshot treats as invalid.
package unnamed;

public final class SnapshotIdSet {
    public final java.util.BitSet ids = new java.util.BitSet();
}
