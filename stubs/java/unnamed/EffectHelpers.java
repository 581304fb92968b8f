// Stand-in for LaunchedEffect and DisposableEffect with their keys as the link scope calls them. There are no
package unnamed;

// coroutines here: a launched block runs once, after the composition, when its key changes.
public final class EffectHelpers {
    public static void launchedEffect(tq composer, final ComposableFunction2 block, Object key) {
        ComposeEffects.disposableEffect(key, new ArgCallback() {
            @Override
            public Object invoke(Object scope) {
                block.invoke(scope, null);
                return null;
            }
        }, composer);
    }

    public static void disposableEffect(Object[] keys, ComposableFunction1 effect, tq composer) {
        ComposeEffects.disposableEffect(java.util.Arrays.asList(keys), effect, composer);
    }
}
