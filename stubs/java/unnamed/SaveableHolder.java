// Stand-in for rememberSaveable's SaveableHolder: the saver, the registry, the key, the value and the inputs it
package unnamed;

// was made for.
public final class SaveableHolder {
    public final SystemServices saver;
    public final SaveableRegistry registry;
    public final String key;
    public Object value;
    public Object[] inputs;

    public SaveableHolder(SystemServices saver, SaveableRegistry registry, String key, Object value, Object[] inputs) {
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }
}
