// Stand-in for the composite-key-hash setter call (Updater.set(hash, SetCompositeKeyHash)) read under the name NodeUpdates.
package unnamed;

public final class NodeUpdates {
    public static void updateCompositeKeyHash(int hash, tq composer, int value, Object setter) {
        CommonHelpers.updateNodeIndex(hash, composer, value, setter);
    }
}
