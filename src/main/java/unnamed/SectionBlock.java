/*
 * A restart lambda for two settings sections that take the same arguments, a boolean and a
 * callback. invoke chooses the section by kind and calls it again with the composer it receives.
 */
package unnamed;

/** Restarts a settings section with the same arguments: kind 0 the appearance, 1 the map colours. */
public final class SectionBlock implements ComposableFunction2 {
    public final boolean value;
    public final ArgCallback callback;
    public final int changed;
    public final byte kind;

    public SectionBlock(boolean value, ArgCallback callback, int changed, byte kind) {
        this.value = value;
        this.callback = callback;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        int flags = CharClassifier.updateChangedFlags(changed | 1);
        // Any kind other than 0 goes to MapColorsSection.
        if (kind == 0) {
            SettingsScreenKt.AppearanceSection(value, callback, composer, flags);
        } else {
            SettingsScreenKt.MapColorsSection(value, callback, composer, flags);
        }
        return EmptyResult.INSTANCE;
    }
}
