/*
 * Poolable holder of a count and head and tail bounds; obtain takes an entry from the shared pool
 * when one is available and otherwise allocates one, and it returns reused entries without
 * resetting their fields.
 */
package unnamed;

public final class ObjectPoolEntry {
    public static final ObjectPool POOL = new ObjectPool(20);
    public int count;
    public ItemBounds head;
    public ItemBounds tail;

    public static ObjectPoolEntry obtain() {
        ObjectPoolEntry entry = (ObjectPoolEntry) POOL.acquire();
        return entry == null ? new ObjectPoolEntry() : entry;
    }
}
