// Stand-in for CompositionLocalProvider(vararg values, content).
package unnamed;

public final class LocalProvision {
    public static void provideAll(LocalBinding[] bindings, Object content, tq composer, int changed) {
        composer.provide(bindings, content, changed);
    }
}
