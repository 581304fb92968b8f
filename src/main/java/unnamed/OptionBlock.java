/*
 * Holds the arguments of one SelectionOption call so it can be run again later; invoke passes them
 * back unchanged except for the flags.
 */
package unnamed;

/** Restarts SelectionOption with the same arguments. */
public final class OptionBlock implements ComposableFunction2 {
    public final String label;
    public final boolean selected;
    public final ActionCallback onClick;
    public final ComposeModifier modifier;
    /**
     * The caller's flags as given; invoke sets their lowest bit (changed | 1) before
     * CharClassifier.updateChangedFlags on every rerun.
     */
    public final int changed;

    public OptionBlock(String label, boolean selected, ActionCallback onClick, ComposeModifier modifier, int changed) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SettingsScreenKt.SelectionOption(label, selected, onClick, modifier, (UiComposer) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
