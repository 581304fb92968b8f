/*
 * Draws the settings sheet's body into the composer it receives as p2. The header comes first,
 * outside the column. A column group then opens, the three sections are emitted into it in a fixed
 * order, and the group closes. Each section gets only its own value and callback, so a change to
 * one setting reaches one section.
 */
package unnamed;

/** The settings sheet's body: the header with its close button, then the appearance, map colours and map hops sections. */
public final class SheetContent implements z80 {
    public final ActionCallback onDismiss;
    public final IconPalette palette;
    public final boolean isDarkTheme;
    public final ArgCallback onToggleTheme;
    public final HopMode selectedHopMode;
    public final ArgCallback onHopModeChanged;
    public final boolean showMapColors;
    public final ArgCallback onToggleMapColors;

    public SheetContent(ActionCallback onDismiss, IconPalette palette, boolean isDarkTheme, ArgCallback onToggleTheme, HopMode selectedHopMode, ArgCallback onHopModeChanged, boolean showMapColors,
            ArgCallback onToggleMapColors) {
        this.onDismiss = onDismiss;
        this.palette = palette;
        this.isDarkTheme = isDarkTheme;
        this.onToggleTheme = onToggleTheme;
        this.selectedHopMode = selectedHopMode;
        this.onHopModeChanged = onHopModeChanged;
        this.showMapColors = showMapColors;
        this.onToggleMapColors = onToggleMapColors;
    }

    @Override
    public final Object invoke(Object scope, Object p2, Object p3) {
        UiComposer composer = (UiComposer) p2;
        SettingsScreenKt.SettingsHeader(onDismiss, composer, 0);
        ComposeModifier body = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c.a, 16.0F, 12.0F);
        // Opens a column with 12 spacing between children, aligned at the start. Everything until
        // the endGroup call below becomes a child of this column.
        NodeUpdater.startLayout(composer, ColumnLayout.measurePolicy(new SpacingDp(12.0F), Alignments.start, composer, 6), body);
        // Each section is called with changed flags 0.
        SettingsScreenKt.AppearanceSection(isDarkTheme, onToggleTheme, composer, 0);
        SettingsScreenKt.MapColorsSection(showMapColors, onToggleMapColors, composer, 0);
        SettingsScreenKt.MapHopsSection(selectedHopMode, onHopModeChanged, composer, 0);
        // Closes the column opened by startLayout. Without it the composer's groups would stay
        // unbalanced.
        composer.endGroup(true);
        return EmptyResult.INSTANCE;
    }
}
