// Stand-in for androidx.collection.SimpleArrayMap: keys and values in two parallel arrays, count entries in use.
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Keys are found by a linear equals scan and kept in insertion order, where SimpleArrayMap keeps
 * them sorted by hash code and binary-searches them, so iteration order differs.
 */
public class BaseArrayMap {
    public Object[] keys;
    public Object[] values;
    public int count;

    public BaseArrayMap(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
    }

    public BaseArrayMap(BaseArrayMap source) {
        this(source == null ? 0 : source.count);
        if (source != null) {
            System.arraycopy(source.keys, 0, keys, 0, source.count);
            System.arraycopy(source.values, 0, values, 0, source.count);
            count = source.count;
        }
    }

    public void ensureCapacity(int capacity) {
        if (keys.length < capacity) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? values[index] : null;
    }

    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    public Object setValueAt(int index, Object value) {
        Object old = values[index];
        values[index] = value;
        return old;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        // Grows by half, at least to 4 slots.
        ensureCapacity(Math.max(4, count + (count >> 1) + 1));
        // Each new key asks for max(4, count + count/2 + 1) slots. At count 4 a full map grows to
        // 7, where SimpleArrayMap grows 4 to 8.
        keys[count] = key;
        values[count] = value;
        count++;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Later entries shift down one slot, so the order of the rest is kept. */
    public Object removeAt(int index) {
        Object old = values[index];
        int moved = count - index - 1;
        System.arraycopy(keys, index + 1, keys, index, moved);
        System.arraycopy(values, index + 1, values, index, moved);
        count--;
        keys[count] = null;
        values[count] = null;
        return old;
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * The arrays keep their size, where SimpleArrayMap's clear drops them back to empty.
     */
    public void clear() {
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        count = 0;
    }

    /** Equal to any map, simple or java.util, with the same mappings. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        int size;
        if (other instanceof BaseArrayMap) {
            size = ((BaseArrayMap) other).count;
        } else if (other instanceof Map) {
            size = ((Map) other).size();
        } else {
            return false;
        }
        if (size != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            Object key = keys[i];
            Object theirs = other instanceof BaseArrayMap ? ((BaseArrayMap) other).get(key) : ((Map) other).get(key);
            boolean present = other instanceof BaseArrayMap ? ((BaseArrayMap) other).containsKey(key) : ((Map) other).containsKey(key);
            if (!present || !Objects.equals(values[i], theirs)) {
                return false;
            }
        }
        return true;
    }

    /** The java.util.Map hash: the sum of key hash xor value hash over the entries. */
    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < count; i++) {
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keys[i] == this ? "(this Map)" : keys[i]).append('=').append(values[i] == this ? "(this Map)" : values[i]);
        }
        return sb.append('}').toString();
    }
}
