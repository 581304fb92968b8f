// Stand-in for SaveableStateHolderImpl's per-key holder: its index, the parent holder and the handle it got
package unnamed;

// from that parent, and a count of attached children.
public final class ScopedStateHolder {
    public final Object key;
    public final StateSource stateSource;
    public final IntSlot indexState = new IntSlot() {
        @Override
        public void setValue(int value) {
            index = value;
        }
    };
    public final MutableStateSlot parentHandle = new SnapshotValue(null, Sentinels.EQUALITY_POLICY);
    public final MutableStateSlot parentHolder = new SnapshotValue(null, Sentinels.EQUALITY_POLICY);
    public final RefCounter refCounter = new RefCounter();
    public int index;

    /** The number of children attached. */
    public static final class RefCounter {
        int count;

        public int count() {
            return count;
        }
    }

    public ScopedStateHolder(Object key, StateSource stateSource) {
        this.key = key;
        this.stateSource = stateSource;
    }

    /** A child started to use this holder. */
    public void attach() {
        refCounter.count++;
    }

    /** A child stopped using this holder. */
    public void detach() {
        refCounter.count--;
    }
}
