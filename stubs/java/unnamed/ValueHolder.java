// Stand-in for a lambda R8 merged with others (kind picks which) that holds one value.
package unnamed;

public final class ValueHolder {
    public final Object value;
    public final byte kind;

    public ValueHolder(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
