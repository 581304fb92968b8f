// Stand-in for androidx.core.util.Pools.SimplePool: hands back released instances, at most maxSize kept.
package unnamed;

public final class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        this.pool = new Object[maxSize];
    }

    /** The most recently released instance, or null when the pool is empty. */
    public Object acquire() {
        if (size == 0) {
            return null;
        }
        Object instance = pool[--size];
        pool[size] = null;
        return instance;
    }
}
