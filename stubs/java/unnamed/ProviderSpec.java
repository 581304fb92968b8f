// Stand-in for Compose's static CompositionLocal: a local with the factory of its default value.
package unnamed;

public final class ProviderSpec {
    public final Object defaultFactory;
    public final byte kind;

    public ProviderSpec(Object defaultFactory, byte kind) {
        this.defaultFactory = defaultFactory;
        this.kind = kind;
    }
}
