// Stand-in for the Compose runtime's PersistentCompositionLocalMap: the locals provided at one point.
package unnamed;

import java.util.HashMap;

public final class LocalValuesMap implements LocalValues {
    public static final LocalValuesMap EMPTY = new LocalValuesMap(new HashMap<>());

    private final HashMap<LocalKey, Object> values;

    private LocalValuesMap(HashMap<LocalKey, Object> values) {
        this.values = values;
    }

    /** The provided value, or the local's default when none is. */
    public Object read(LocalKey local) {
        return values.containsKey(local) ? values.get(local) : local.defaultValue();
    }

    public LocalValuesMap plus(LocalBinding... bindings) {
        HashMap<LocalKey, Object> copy = new HashMap<>(values);
        for (LocalBinding binding : bindings) {
            copy.put(binding.local, binding.value);
        }
        return new LocalValuesMap(copy);
    }
}
