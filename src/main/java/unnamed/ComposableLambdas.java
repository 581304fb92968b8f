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

    /** rememberComposableLambda for one call site: the slot keeps the latest block, which is returned. */
    public static Object rememberLambda(int key, Object block, GroupComposer composer) {
        if (composer.rememberedValue() != block) {
            composer.updateRememberedValue(block);
        }
        return block;
    }

    // ---- end of issue 9 ----

}
