// Stand-in for androidx.collection.LruCache: keeps the maxSize entries used last.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruStore {
    private final LinkedHashMap<Object, Object> map;

    public LruStore(final int maxSize) {
        this.map = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized Object get(Object key) {
        return map.get(key);
    }

    /**
     * Null keys and values are accepted here, where androidx LruCache throws.
     */
    public synchronized Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
