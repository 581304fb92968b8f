// Stand-in for helpers read under one name: a range message, the composite-key-hash setter call and Enum.ordinal.
package unnamed;

public final class CommonHelpers {
    public static String formatMessage(int index, int bound, String prefix, String middle) {
        return prefix + index + middle + bound;
    }

    /** Sets the node's composite key hash (Updater.set(hash, SetCompositeKeyHash)). */
    public static void updateNodeIndex(int hash, tq composer, int value, Object setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }

    public static int ordinalOf(Enum value) {
        return value.ordinal();
    }

    /** A value kept as its ordinal already. */
    public static int ordinalOf(int ordinal) {
        return ordinal;
    }
}
