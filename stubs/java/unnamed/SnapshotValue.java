// Stand-in for Compose's SnapshotMutableStateImpl: a value with its mutation policy.
package unnamed;

public final class SnapshotValue implements MutableStateHolder {
    public final Sentinels policy;
    public Object value;

    public SnapshotValue(Object value, Sentinels policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
