// Stand-in for CompositionLocalProvider(value, content).
package unnamed;

public final class CompositionLocalProviders {
    public static void provide(LocalBinding binding, Object content, tq composer, int changed) {
        composer.provide(new LocalBinding[] {binding}, content, changed);
    }
}
