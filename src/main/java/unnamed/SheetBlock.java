/*
 * Stores the seven arguments of SettingsScreenKt.SettingsBottomSheet and a changed mask. When the
 * composer invokes it, it calls SettingsBottomSheet again with exactly those values, so the rerun
 * sees the same theme, hop mode, map colour flag and callbacks as the first call.
 */
package unnamed;

/** Restarts SettingsBottomSheet with the same arguments. */
public final class SheetBlock implements ComposableFunction2 {
    public final boolean isDarkTheme;
    public final HopMode selectedHopMode;
    public final boolean showMapColors;
    public final ArgCallback onToggleTheme;
    public final ArgCallback onHopModeChanged;
    public final ArgCallback onToggleMapColors;
    public final ActionCallback onDismiss;
    /**
     * The caller's changed mask, saved when the block is created; invoke sets bit 0 before passing
     * it on.
     */
    public final int changed;

    public SheetBlock(boolean isDarkTheme, HopMode selectedHopMode, boolean showMapColors, ArgCallback onToggleTheme, ArgCallback onHopModeChanged, ArgCallback onToggleMapColors, ActionCallback onDismiss,
            int changed) {
        this.isDarkTheme = isDarkTheme;
        this.selectedHopMode = selectedHopMode;
        this.showMapColors = showMapColors;
        this.onToggleTheme = onToggleTheme;
        this.onHopModeChanged = onHopModeChanged;
        this.onToggleMapColors = onToggleMapColors;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the composer, cast to UiComposer; p2 is ignored.
        SettingsScreenKt.SettingsBottomSheet(isDarkTheme, selectedHopMode, showMapColors, onToggleTheme, onHopModeChanged, onToggleMapColors, onDismiss, (UiComposer) p1,
                CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
