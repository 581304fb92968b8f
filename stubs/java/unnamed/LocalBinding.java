// Stand-in for the Compose runtime's ProvidedValue: a local paired with the value provided for it.
package unnamed;

public final class LocalBinding {
    public final LocalKey local;
    public final Object value;

    public LocalBinding(LocalKey local, Object value) {
        this.local = local;
        this.value = value;
    }
}
