// Stand-in for the Compose runtime's ProvidableCompositionLocal: a key whose value the composition
// provides; StaticLocal extends it.
package unnamed;

public class LocalKey implements CompositionKey {
    public final String name;
    private final ActionCallback defaultFactory;
    private final Object defaultValue;

    /** A local whose value, when none is provided, comes from defaultFactory. */
    public LocalKey(ActionCallback defaultFactory) {
        this.name = null;
        this.defaultFactory = defaultFactory;
        this.defaultValue = null;
    }

    /** A local whose value, when none is provided, is defaultValue (null: the callers fail as on a missing local). */
    public LocalKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultFactory = null;
        this.defaultValue = defaultValue;
    }

    public final Object defaultValue() {
        return defaultFactory != null ? defaultFactory.invoke() : defaultValue;
    }

    public final LocalBinding provides(Object value) {
        return new LocalBinding(this, value);
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
