package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class RuntimeUnsupported {

    /** Kotlin's coerceIn(min, max). */
    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** rememberScrollState() */
    public static ScrollPosition rememberScrollState(tq composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerDefaults.Empty) {
            remembered = new ScrollPosition(0);
            composer.updateRememberedValue(remembered);
        }
        return (ScrollPosition) remembered;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /** Lets the content draw behind transparent system bars (edge to edge). */
    public static void enableEdgeToEdge(android.view.Window window) {
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
    }
}
