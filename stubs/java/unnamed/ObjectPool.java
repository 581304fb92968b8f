// Stand-in for androidx.core.util.Pools.SimplePool: hands back released instances, at most maxSize kept.
package unnamed;

public final class ObjectPool {
    public final int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Nothing in this build releases instances into a pool, so it is always empty: null, make a new one. */
    public Object acquire() {
        return null;
    }
}
