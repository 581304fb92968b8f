package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An access-ordered map that drops its least recently used entry past a cap: kind 0 holds the
 * connection owners by UID (256), kind 1 the address lookups (1024).
 */
public final class UidCache extends LinkedHashMap<Object, Object> {
    public final byte kind;

    public UidCache(int initialCapacity, float loadFactor, boolean accessOrder, byte kind) {
        super(initialCapacity, loadFactor, accessOrder);
        this.kind = kind;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > (kind == 0 ? 256 : 1024);
    }
}
