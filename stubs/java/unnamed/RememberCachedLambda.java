// Stand-in for rememberSaveable's SideEffect: brings the holder up to date with the value just remembered.
package unnamed;

/**
 * Sets only value and inputs; Compose also updates saver, registry and key.
 */
public final class RememberCachedLambda implements ViewFactory {
    public final SaveableHolder holder;
    public final SystemServices saver;
    public final SaveableRegistry registry;
    public final String key;
    public final Object value;
    public final Object[] inputs;

    public RememberCachedLambda(SaveableHolder holder, SystemServices saver, SaveableRegistry registry, String key, Object value, Object[] inputs) {
        this.holder = holder;
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public Object invoke() {
        holder.value = value;
        holder.inputs = inputs;
        return EmptyResult.INSTANCE;
    }
}
