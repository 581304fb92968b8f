/*
 * Stores the arguments of SettingsScreenKt.ThemeOption and its changed mask. When invoked, it
 * calls ThemeOption again with the same label, icon, selection, click action and modifier.
 */
package unnamed;

/** Restarts ThemeOption with the same arguments (kind 1). */
public final class ThemeOptionBlock implements ComposableFunction2 {
    public final String label;
    public final int icon;
    public final boolean selected;
    public final ActionCallback onClick;
    public final ComposeModifier modifier;
    public final int changed;
    public final byte kind;

    public ThemeOptionBlock(String label, int icon, boolean selected, ActionCallback onClick, ComposeModifier modifier, int changed, byte kind) {
        this.label = label;
        this.icon = icon;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the composer and p2 is ignored. The saved mask gets bit 0 set before
        // updateChangedFlags.
        SettingsScreenKt.ThemeOption(label, icon, selected, onClick, modifier, (UiComposer) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
