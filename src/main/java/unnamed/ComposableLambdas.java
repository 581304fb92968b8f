package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class ComposableLambdas {

    // ---- members called by the files of issue 6 ----

    /** rememberComposableLambda(key, tracked = true, block) */
    public static ConfigValue remember(int key, Object block, tq composer) {
        return ThemeDefaults.composableLambda(key, block, composer);
    }

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 9 ----

    /** rememberComposableLambda, as remember makes it. */
    public static ConfigValue rememberLambda(int key, Object block, GroupComposer composer) {
        return remember(key, block, composer);
    }

    // ---- end of issue 9 ----

}
