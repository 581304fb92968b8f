package unnamed;

/**
 * The privacy summary sheet's body: its header (close, and the Done button), then the score card, the
 * traffic stats, the apps and countries, the category breakdown, the findings, the app cascades and
 * the metadata disclaimer.
 */
public final class ExpandableContent implements z80 {
    public final SessionPrivacySummary summary;
    public final IconPalette palette;
    public final ViewFactory onDismiss;
    public final ViewFactory onAction;

    public ExpandableContent(SessionPrivacySummary summary, IconPalette palette, ViewFactory onDismiss, ViewFactory onAction) {
        this.summary = summary;
        this.palette = palette;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scope, Object p2, Object p3) {
        ComposerContext composer = (ComposerContext) p2;
        SpacerFunctions.renderDialogHeader(onDismiss, onAction, composer, 0);
        ComposeModifier body = SettingsScreenKt.withTestTag(androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.c.a, 16.0F, 8.0F), "summary_content");
        NodeUpdater.startLayout(composer, ColumnLayouts.columnMeasurePolicy(new SpacingArrangement(10.0F), AlignmentPresets.startHorizontal, composer, 6), body);
        SpacerFunctions.renderSummaryCard(summary, composer, 0);
        SpacerFunctions.renderTrafficStats(summary, composer, 0);
        SpacerFunctions.renderSummaryText(summary, composer, 0);
        SpacerFunctions.renderCategoryBreakdown(summary, composer, 0);
        SpacerFunctions.renderFindingsSection(summary, composer, 0);
        SpacerFunctions.renderTitleBlock(summary, composer, 0);
        SpacerFunctions.renderInfoLine(summary.metadataDisclaimer, composer, 0);
        composer.endGroup(true);
        return EmptyResult.INSTANCE;
    }
}
