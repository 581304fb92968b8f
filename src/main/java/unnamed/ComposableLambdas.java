package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class ComposableLambdas {

    /** rememberComposableLambda(key, tracked = true, block) */
    public static ConfigValue remember(int key, Object block, tq composer) {
        return ThemeDefaults.composableLambda(key, block, composer);
    }

    /** rememberComposableLambda, as remember makes it. */
    public static ConfigValue rememberLambda(int key, Object block, GroupComposer composer) {
        return remember(key, block, composer);
    }
}
