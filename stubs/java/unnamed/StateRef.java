// Stand-in for Compose's AtomicReference holding the global scope state.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateRef extends AtomicReference<Object> {
    public StateRef(Object initial) {
        super(initial);
    }

    public Object getValue() {
        return get();
    }
}
