package unnamed;

/**
 * Restarts a part of the privacy summary for the same summary, chosen by kind: 0 the cascades block,
 * 1 the score card, 2 the traffic stats, 3 the summary text, 4 the findings, 5 the category breakdown.
 */
public final class SummaryUpdate implements ComposableFunction2 {
    public final SessionPrivacySummary summary;
    public final int changed;
    public final byte kind;

    public SummaryUpdate(SessionPrivacySummary summary, int changed, byte kind) {
        this.summary = summary;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerContext composer = (ComposerContext) p1;
        int flags = CharClassifier.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0:
                SpacerFunctions.renderTitleBlock(summary, composer, flags);
                break;
            case 1:
                SpacerFunctions.renderSummaryCard(summary, composer, flags);
                break;
            case 2:
                SpacerFunctions.renderTrafficStats(summary, composer, flags);
                break;
            case 3:
                SpacerFunctions.renderSummaryText(summary, composer, flags);
                break;
            case 4:
                SpacerFunctions.renderFindingsSection(summary, composer, flags);
                break;
            default:
                SpacerFunctions.renderCategoryBreakdown(summary, composer, flags);
                break;
        }
        return EmptyResult.INSTANCE;
    }
}
