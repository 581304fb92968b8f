/*
 * Lays out a row with 6 spacing, centred vertically. The row holds a 14-sized icon and a 12-sp
 * label. Both take the accent colour when selected and textSecondary otherwise. The label's text
 * style also switches, between ColorPalette.title and ColorPalette.label.
 */
package unnamed;

/** A theme option's icon and label in a row, in the accent colour while selected (kind 1). */
public final class ThemeContent implements ComposableFunction2 {
    public final int icon;
    public final boolean selected;
    public final IconPalette palette;
    public final String label;
    public final byte kind;

    public ThemeContent(int icon, boolean selected, IconPalette palette, String label, byte kind) {
        this.icon = icon;
        this.selected = selected;
        this.palette = palette;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        // One colour value serves both the icon and the label, so they always change together.
        long color = selected ? palette.accent : palette.textSecondary;
        NodeUpdater.startLayout(composer, RowLayout.measurePolicy(new SpacingDp(6.0F), Alignments.centerVertically, composer, 54), androidx.compose.foundation.layout.c.c);
        IconFunctions.icon(OffsetFactory.iconPainter(icon, 0, composer), null, androidx.compose.foundation.layout.c.e(EmptyModifier.instance, 14.0F), color, composer, 432, 0);
        TextFunctions.text(label, null, color, KeyCodeLookup.sp(12), selected ? ColorPalette.title : ColorPalette.label, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122810);
        // Closes the row opened by startLayout, so the icon and the label are its only children.
        composer.endGroup(true);
        return EmptyResult.INSTANCE;
    }
}
