/*
 * invoke passes the composer from p1 and the stored changed flags, with bit 1 set through
 * CharClassifier.updateChangedFlags, to SettingsHeader, and ignores p2.
 */
package unnamed;

/** Restarts SettingsHeader with the same close callback (kind 3). */
public final class HeaderBlock implements ComposableFunction2 {
    public final ActionCallback onClose;
    public final int changed;
    public final byte kind;

    public HeaderBlock(ActionCallback onClose, int changed, byte kind) {
        this.onClose = onClose;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SettingsScreenKt.SettingsHeader(onClose, (UiComposer) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
