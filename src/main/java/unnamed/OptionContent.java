/*
 * Draws one option's label in a layout centred by BoxLayout.measurePolicy. The selected flag
 * chooses both the colour and the text style, so the two always switch together.
 */
package unnamed;

/** A settings option's label, centred, in the accent colour while selected. */
public final class OptionContent implements ComposableFunction2 {
    public final boolean selected;
    public final IconPalette palette;
    public final String label;

    public OptionContent(boolean selected, IconPalette palette, String label) {
        this.selected = selected;
        this.palette = palette;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        NodeUpdater.startLayout(composer, BoxLayout.measurePolicy(Alignments.center, false), androidx.compose.foundation.layout.c.c);
        // Selected options use palette.accent with ColorPalette.title, and others use
        // palette.textSecondary with ColorPalette.label. The size is 12 sp in both cases.
        TextFunctions.text(label, null, selected ? palette.accent : palette.textSecondary, KeyCodeLookup.sp(12), selected ? ColorPalette.title : ColorPalette.label, 0L, null, 0L, 0, false, 1, 0, null,
                composer, 0, 3072, 122810);
        // Comes after the text call, so the label is emitted before this group ends.
        composer.endGroup(true);
        return EmptyResult.INSTANCE;
    }
}
