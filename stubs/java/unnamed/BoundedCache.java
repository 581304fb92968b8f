// Stand-in for androidx.collection.LruCache: keeps at most maxSize entries, dropping the least recently used.
package unnamed;

import android.util.LruCache;

public final class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
