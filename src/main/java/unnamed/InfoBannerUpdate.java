package unnamed;

/** Restarts renderInfoBanner with the same arguments. */
public final class InfoBannerUpdate implements ComposableFunction2 {
    public final int iconRes;
    public final int count;
    public final String label;
    public final ModifierChain modifier;
    public final int changed;

    public InfoBannerUpdate(int iconRes, int count, String label, ModifierChain modifier, int changed) {
        this.iconRes = iconRes;
        this.count = count;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SpacerFunctions.renderInfoBanner(iconRes, count, label, modifier, (ComposerContext) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
