/*
 * Holds the arguments of one privacy-summary-sheet call so that invoke can run
 * renderExpandableSection again with them.
 */
package unnamed;

/** Restarts renderExpandableSection, the privacy summary sheet, with the same arguments (kind 2). */
public final class ExpandableSectionUpdate implements ComposableFunction2 {
    public final SessionPrivacySummary summary;
    public final ViewFactory onDismiss;
    public final ViewFactory onAction;
    public final int changed;
    public final byte kind;

    public ExpandableSectionUpdate(SessionPrivacySummary summary, ViewFactory onDismiss, ViewFactory onAction, int changed, byte kind) {
        this.summary = summary;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // changed is passed with its lowest bit set, through updateChangedFlags, as the flags for
        // the rerun.
        SpacerFunctions.renderExpandableSection(summary, onDismiss, onAction, (ComposerContext) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
