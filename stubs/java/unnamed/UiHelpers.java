// Stand-in for the Compose helpers FontListener holds (R8 merged them into it), under the name the screens
// call them by: Updater.set, mutableStateOf, the state record maker and Offset packing come from FontListener.
package unnamed;

public abstract class UiHelpers extends FontListener {
    /** mutableStateOf(value, policy): a state whose writes recompose the compositions that read it. */
    public static SnapshotValue mutableStateOf(Object value, Sentinels policy) {
        return newStateRecord(value, policy);
    }

    /** Updater.set(value, block) */
    public static void setProperty(GroupComposer composer, BinaryFunction setter, Object value) {
        updateIfChanged(composer, setter, value);
    }
}
