// Stand-in for the restart lambda of MaterialTheme (ThemedBox): runs it again with the same arguments (kind 1).
package unnamed;

public final class RestartLambda implements ComposableFunction2 {
    public final ThemeColors colors;
    public final ThemeShapes shapes;
    public final ThemeTypography typography;
    public final ComposableContent content;
    public final int changed;
    public final byte kind;

    public RestartLambda(ThemeColors colors, ThemeShapes shapes, ThemeTypography typography, ComposableContent content, int changed, byte kind) {
        this.colors = colors;
        this.shapes = shapes;
        this.typography = typography;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ThemedBox.ThemedBox(colors, shapes, typography, content, (UiComposer) composer, CharClassifier.updateChangedFlags(changed) | 1);
        return EmptyResult.INSTANCE;
    }
}
