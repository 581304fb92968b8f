/*
 * Draws the privacy summary's breakdown card as a column holding a secondary-coloured header and
 * two rows of three equally weighted banners: pii, telemetry and compliance in the first row, then
 * low, medium and high. Each banner takes an icon, a string-resource label and the count read from
 * its CategoryCounts at the moment of composition. Every startLayout is matched by an endGroup in
 * reverse order, so each row closes before the column does.
 */
package unnamed;

import com.draroza.R;

/** The privacy summary's breakdown card: the finding counts per category, then per severity. */
public final class BreakdownContent implements ComposableFunction2 {
    /**
     * Only the palette's textSecondary colour is used, for the header.
     */
    public final IconPalette palette;
    /**
     * The six counts are mutable holders, and invoke reads count on each composition, so any
     * change made before a recomposition shows up in the card.
     */
    public final CategoryCounts pii;
    public final CategoryCounts telemetry;
    public final CategoryCounts compliance;
    public final CategoryCounts low;
    public final CategoryCounts medium;
    public final CategoryCounts high;

    public BreakdownContent(IconPalette palette, CategoryCounts pii, CategoryCounts telemetry, CategoryCounts compliance, CategoryCounts low, CategoryCounts medium, CategoryCounts high) {
        this.palette = palette;
        this.pii = pii;
        this.telemetry = telemetry;
        this.compliance = compliance;
        this.low = low;
        this.medium = medium;
        this.high = high;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerContext composer = (ComposerContext) p1;
        ModifierChain padded = androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.c.a, 12.0F);
        // Opens the outer column, whose children are spaced 10 apart and aligned to the start. The
        // last endGroup closes it.
        NodeUpdater.startLayout(composer, ColumnLayouts.columnMeasurePolicy(new SpacingArrangement(10.0F), AlignmentPresets.startHorizontal, composer, 6), padded);
        TextFunctions.text(StringResources.stringResource(R.string.summary_breakdown_header, composer), null, palette.textSecondary, StringResources.spSize(11), ColorPalette.regularWeight, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 0, 0, 130898);
        // Opens the first row, for the category counts. Its endGroup follows the compliance
        // banner.
        NodeUpdater.startLayout(composer, RowLayouts.rowMeasurePolicy(new SpacingArrangement(6.0F), AlignmentPresets.topVertical, composer, 6), androidx.compose.foundation.layout.c.a);
        // Each banner gets weight 1, so the three banners share the row's width equally.
        SpacerFunctions.renderInfoBanner(R.drawable.ic_cat_pii_dark, pii.count, StringResources.stringResource(R.string.summary_breakdown_pii, composer), RowScopeModifiers.weight(1.0F), composer, 0);
        SpacerFunctions.renderInfoBanner(R.drawable.ic_cat_telemetry_dark, telemetry.count, StringResources.stringResource(R.string.summary_breakdown_telemetry, composer), RowScopeModifiers.weight(1.0F), composer, 0);
        SpacerFunctions.renderInfoBanner(R.drawable.ic_cat_compliance_dark, compliance.count, StringResources.stringResource(R.string.summary_breakdown_compliance, composer), RowScopeModifiers.weight(1.0F), composer, 0);
        // Closes the category row before the severity row opens. Without this call the second row
        // would be nested inside the first.
        composer.endGroup(true);
        NodeUpdater.startLayout(composer, RowLayouts.rowMeasurePolicy(new SpacingArrangement(6.0F), AlignmentPresets.topVertical, composer, 6), androidx.compose.foundation.layout.c.a);
        SpacerFunctions.renderInfoBanner(R.drawable.ic_severity_low_dark, low.count, StringResources.stringResource(R.string.summary_breakdown_low, composer), RowScopeModifiers.weight(1.0F), composer, 0);
        SpacerFunctions.renderInfoBanner(R.drawable.ic_severity_medium_dark, medium.count, StringResources.stringResource(R.string.summary_breakdown_medium, composer), RowScopeModifiers.weight(1.0F), composer, 0);
        SpacerFunctions.renderInfoBanner(R.drawable.ic_severity_high_dark, high.count, StringResources.stringResource(R.string.summary_breakdown_high, composer), RowScopeModifiers.weight(1.0F), composer, 0);
        composer.endGroup(true);
        // Closes the outer column. The three endGroup calls mirror the three startLayout calls.
        composer.endGroup(true);
        return EmptyResult.INSTANCE;
    }
}
