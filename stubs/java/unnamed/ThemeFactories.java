// Stand-in for Material3 defaults read under the name ThemeFactories (see ThemeDefaults), and tween().
package unnamed;

public final class ThemeFactories {
    public static final RoundedShape rectangleShape = RoundedShape.RECTANGLE;

    public static StrokeStyle defaultBorder(long color) {
        return ThemeDefaults.borderStroke(color);
    }

    public static ConfigValue composableLambda(int key, Object block, tq composer) {
        return ThemeDefaults.composableLambda(key, block, composer);
    }

    /** tween(durationMillis, easing); the stand-in animates nothing. */
    public static Object tweenSpec(int durationMillis, Object easing, int defaults) {
        return "tween(" + durationMillis + ")";
    }
}
