// Stand-in for the Compose runtime's StaticProvidableCompositionLocal (staticCompositionLocalOf).
package unnamed;

public class StaticLocal extends LocalKey {
    public StaticLocal(ActionCallback defaultFactory) {
        super(defaultFactory);
    }

    public StaticLocal(String name, Object defaultValue) {
        super(name, defaultValue);
    }
}
