/*
 * Adds the Map interface to BaseArrayMap. The entry, key and value views are created on first
 * request and cached in g, h and i, so later calls return the same view object. j and k are bulk
 * helpers over keys.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends BaseArrayMap implements Map {
    public ArrayMapEntries entriesView;
    public ArrayMapKeys keysView;
    public ArrayMapValues valuesView;

    @Override

    public final Set entrySet() {
        ArrayMapEntries entries = this.entriesView;
        if (entries == null) {
            ArrayMapEntries created = new ArrayMapEntries(this);
            this.entriesView = created;
            entries = created;
        }
        return entries;
    }

    /**
     * Returns true if every key is present, including for an empty collection.
     */
    public final boolean containsAllKeys(Collection keys) {
        for (Object key : keys) {
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports a change by comparing the count before and after, so absent or repeated keys do no
     * harm.
     */
    public final boolean removeAllKeys(Collection keys) {
        int size = this.count;
        for (Object obj : keys) {
            super.remove(obj);
        }
        return size != this.count;
    }

    @Override
    public final Set keySet() {
        ArrayMapKeys keys = this.keysView;
        if (keys == null) {
            ArrayMapKeys created = new ArrayMapKeys(this);
            this.keysView = created;
            keys = created;
        }
        return keys;
    }

    @Override
    public final void putAll(Map map) {
        // Capacity is requested for the current plus incoming size before inserting; overlapping
        // keys only make that request larger than needed.
        int size = this.count;
        ensureCapacity(map.size() + size);
        for (Map.Entry next : (Set<Map.Entry>) map.entrySet()) {
            put(next.getKey(), next.getValue());
        }
    }

    @Override
    public final Collection values() {
        ArrayMapValues values = this.valuesView;
        if (values == null) {
            ArrayMapValues created = new ArrayMapValues(this);
            this.valuesView = created;
            values = created;
        }
        return values;
    }

    public ArrayMap(BaseArrayMap source) {
        super(source);
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
