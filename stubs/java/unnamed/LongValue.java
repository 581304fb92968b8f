// Stand-in for a composition local's default long value holder.
package unnamed;

public final class LongValue {
    public static final long defaultValue = 0L;

    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
