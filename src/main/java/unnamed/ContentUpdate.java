package unnamed;

/** Restarts a card of the privacy summary for the same item: kind 1 a cascade card, 2 a finding card. */
public final class ContentUpdate implements ComposableFunction2 {
    public final Object item;
    public final int changed;
    public final byte kind;

    public ContentUpdate(Object item, int changed, byte kind) {
        this.item = item;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerContext composer = (ComposerContext) p1;
        int flags = CharClassifier.updateChangedFlags(changed | 1);
        if (kind == 1) {
            SpacerFunctions.renderCascadeCard((ThirdPartyCascade) item, composer, flags);
        } else {
            SpacerFunctions.renderCategoryItem((Finding) item, composer, flags);
        }
        return EmptyResult.INSTANCE;
    }
}
