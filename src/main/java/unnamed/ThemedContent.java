/*
 * Chooses one of three small composables by kind. Kinds 4 and 5 are checked exactly. Any other
 * kind falls through to the empty-findings text, so a new kind value would also draw that line.
 */
package unnamed;

import com.draroza.R;

/**
 * Small contents of the privacy summary sheet, chosen by kind: 4 its drag handle, 5 the close icon of
 * its header, 6 the line shown when there are no findings.
 */
public final class ThemedContent implements ComposableFunction2 {
    public final IconPalette palette;
    public final byte kind;

    public ThemedContent(IconPalette palette, byte kind) {
        this.palette = palette;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerContext composer = (ComposerContext) p1;
        if (kind == 4) {
            ModifierChain handle = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.g(BaseModifier.Companion, 36.0F), 4.0F);
            // The handle is clipped to rounded corners of radius 999. This exceeds half of its
            // small size, so the ends come out fully round. It is then filled with palette.border.
            BoxLayout.box(androidx.compose.foundation.a.a(HostnameUtils.clip(androidx.compose.foundation.layout.b.c(handle, 8.0F), ShapeFactory.roundedCorners(999.0F)), palette.border, ThemeFactories.rectangleShape), composer, 0);
        } else if (kind == 5) {
            // Opens a box group, closed by endGroup(true) below, with the close icon as its only
            // child.
            NodeUpdater.startLayout(composer, BoxPolicies.boxMeasurePolicy(AlignmentPresets.boxAlignment, false), androidx.compose.foundation.layout.c.e(BaseModifier.Companion, 42.0F));
            // The icon's content description comes from cd_close_summary, so accessibility
            // services have a label for it.
            IconFunctions.icon(PainterResources.painterResource(R.drawable.ic_close, 0, composer), StringResources.stringResource(R.string.cd_close_summary, composer),
                    androidx.compose.foundation.layout.c.e(BaseModifier.Companion, 16.0F), palette.iconTint, composer, 0, 0);
            composer.endGroup(true);
        } else {
            // The fallback: a 12-sp line in textSecondary with padding 12, shown when there are no
            // findings.
            TextFunctions.text(StringResources.stringResource(R.string.summary_findings_empty, composer), androidx.compose.foundation.layout.b.c(BaseModifier.Companion, 12.0F), palette.textSecondary,
                    StringResources.spSize(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
        }
        return EmptyResult.INSTANCE;
    }
}
