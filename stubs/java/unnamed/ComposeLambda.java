// Stand-in for MaterialTheme's inner content lambda (kind 9): ProvideTextStyle(typography.bodyLarge, content).
package unnamed;

// The stand-in lays out no text, so it only runs the content.
public final class ComposeLambda implements ComposableFunction2 {
    public final ThemeTypography typography;
    public final ComposableContent content;
    public final byte kind;

    public ComposeLambda(ThemeTypography typography, ComposableContent content, byte kind) {
        this.typography = typography;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content.invoke(composer, 0);
        return EmptyResult.INSTANCE;
    }
}
