// Stand-in for the composite-key-hash setter call (Updater.set(hash, SetCompositeKeyHash)) read under the name StringFormat.
package unnamed;

public final class StringFormat {
    public static void applyKeyHash(int hash, tq composer, int value, Object setter) {
        CommonHelpers.updateNodeIndex(hash, composer, value, setter);
    }
}
