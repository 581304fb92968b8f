package unnamed;

/**
 * Two pieces of the privacy summary, chosen by kind: 5 the body of the cascades block (ContentLambda
 * case 5 for the palette and the summary), 6 the restart of the sheet's header with the same callbacks.
 */
public final class ComposableBlock implements ComposableFunction2 {
    public final byte kind;
    public final int changed;
    public final Object first;
    public final Object second;

    public ComposableBlock(byte kind, int changed, ViewFactory onDismiss, ViewFactory onAction) {
        this.kind = kind;
        this.changed = changed;
        this.first = onDismiss;
        this.second = onAction;
    }

    public ComposableBlock(IconPalette palette, SessionPrivacySummary summary, byte kind) {
        this.kind = kind;
        this.changed = 0;
        this.first = palette;
        this.second = summary;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (kind == 5) {
            return new ContentLambda(first, second, (byte) 5).invoke(p1, p2);
        }
        SpacerFunctions.renderDialogHeader((ViewFactory) first, (ViewFactory) second, (ComposerContext) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
