/*
 * Keeps the arguments of SpacerFunctions.renderSeverityBadge so the composer can call it again
 * with the same text, severity and selection.
 */
package unnamed;

/** Restarts renderSeverityBadge with the same arguments. */
public final class SeverityBadgeUpdate implements ComposableFunction2 {
    public final String text;
    public final int severity;
    public final boolean selected;
    public final int changed;

    public SeverityBadgeUpdate(String text, int severity, boolean selected, int changed) {
        this.text = text;
        this.severity = severity;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The saved changed mask gets bit 0 set and then goes through updateChangedFlags; p2 is
        // not used.
        SpacerFunctions.renderSeverityBadge(text, severity, selected, (ComposerContext) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
