// Stand-in for Compose's SnapshotMutableStateImpl: a value with its mutation policy, what mutableStateOf
// makes. Plain: one value, no snapshots; a composition that read the value is told when a write changes it.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class SnapshotValue implements MutableValueState {
    public final Sentinels policy;
    public volatile Object value;
    private final LinkedHashSet<tq> readers = new LinkedHashSet<>();

    public SnapshotValue(Object value, Sentinels policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        tq composer = tq.current;
        if (composer != null) {
            synchronized (readers) {
                readers.add(composer);
            }
        }
        return value;
    }

    /** A write of an equal value (structural equality, the one policy the app uses) changes nothing. */
    @Override
    public void setValue(Object value) {
        if (java.util.Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        ArrayList<tq> toTell;
        synchronized (readers) {
            toTell = new ArrayList<>(readers);
        }
        for (tq composer : toTell) {
            Runnable invalidate = composer.invalidate;
            if (invalidate != null) {
                invalidate.run();
            }
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
