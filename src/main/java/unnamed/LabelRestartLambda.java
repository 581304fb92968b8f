package unnamed;

/** Restarts ComposeDrawing.drawStatusLabel with the same name and modifier (kind 0). */
public final class LabelRestartLambda implements ComposableFunction2 {
    public final byte kind;
    public final int changed;
    public final String name;
    public final UiModifier modifier;

    public LabelRestartLambda(byte kind, int changed, String name, UiModifier modifier) {
        this.kind = kind;
        this.changed = changed;
        this.name = name;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeDrawing.drawStatusLabel(name, modifier, (ComposerContext) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
