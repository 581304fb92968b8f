// Stand-in for Material3 defaults read under one name: the rectangle shape, BorderStroke(1.dp, color),
// the default typography, and rememberComposableLambda.
package unnamed;

public final class ThemeDefaults {
    public static final RoundedShape rectangleShape = RoundedShape.RECTANGLE;
    public static final ThemeTypography defaultColors = new ThemeTypography();

    public static StrokeStyle borderStroke(long color) {
        return new StrokeStyle(1.0f, color);
    }

    /** rememberComposableLambda(key, tracked = true, block): one lambda object per call site. */
    public static ConfigValue composableLambda(int key, Object block, tq composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerDefaults.Empty) {
            remembered = new ConfigValue(key, true, block);
            composer.updateRememberedValue(remembered);
        }
        ConfigValue lambda = (ConfigValue) remembered;
        lambda.block = block;
        return lambda;
    }
}
