/*
 * Holds renderSectionTitle's icon, title and colour so it can be called again with the composer
 * passed to invoke. The second argument is ignored.
 */
package unnamed;

/** Restarts renderSectionTitle with the same arguments. */
public final class SectionTitleUpdate implements ComposableFunction2 {
    public final int iconRes;
    public final int changed;
    public final long color;
    public final String title;

    public SectionTitleUpdate(int iconRes, int changed, long color, String title) {
        this.iconRes = iconRes;
        this.changed = changed;
        this.color = color;
        this.title = title;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // ORs 1 into the captured changed flags before passing them through updateChangedFlags.
        SpacerFunctions.renderSectionTitle(iconRes, title, color, (ComposerContext) p1, CharClassifier.updateChangedFlags(changed | 1));
        return EmptyResult.INSTANCE;
    }
}
