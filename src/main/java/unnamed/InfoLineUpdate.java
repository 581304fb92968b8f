package unnamed;

/** Restarts a one-text part of the privacy summary: kind 0 an info line, 1 a stat chip. */
public final class InfoLineUpdate implements ComposableFunction2 {
    public final String text;
    public final int changed;
    public final byte kind;

    public InfoLineUpdate(String text, int changed, byte kind) {
        this.text = text;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerContext composer = (ComposerContext) p1;
        int flags = CharClassifier.updateChangedFlags(changed | 1);
        if (kind == 0) {
            SpacerFunctions.renderInfoLine(text, composer, flags);
        } else {
            SpacerFunctions.renderStatChip(text, composer, flags);
        }
        return EmptyResult.INSTANCE;
    }
}
