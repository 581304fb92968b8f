// Stand-in for a lambda holding one value (kind 27: the scroll-by-offset action wrapping the node's offset).
package unnamed;

public final class ValueHolder {
    public final Object value;
    public final byte kind;

    public ValueHolder(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
