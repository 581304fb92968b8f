/*
 * A restart lambda that calls MapHopsSection again with the captured hop mode and callback, using
 * the composer it is given.
 */
package unnamed;

/** Restarts MapHopsSection with the same arguments (kind 7). */
public final class RestartBlock implements ComposableFunction2 {
    public final byte kind;
    public final int changed;
    public final HopMode selectedHopMode;
    public final ArgCallback onHopModeChanged;

    public RestartBlock(byte kind, int changed, HopMode selectedHopMode, ArgCallback onHopModeChanged) {
        this.kind = kind;
        this.changed = changed;
        this.selectedHopMode = selectedHopMode;
        this.onHopModeChanged = onHopModeChanged;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // ORs 1 into the captured changed flags before passing them through updateChangedFlags;
        // the second invoke argument and the kind field play no part in this call.
        SettingsScreenKt.MapHopsSection(selectedHopMode, onHopModeChanged, (UiComposer) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
