// Stand-in for androidx.collection.ArrayMap's key set: a live view over the map's keys.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ArrayMapKeys extends AbstractSet {
    public final ArrayMap map;

    public ArrayMapKeys(ArrayMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        return map.removeAllKeys(java.util.Collections.singleton(key));
    }

    @Override
    public Iterator iterator() {
        return new SlotIterator(map, true);
    }

    /** Walks the slots of the map, giving keys or values and removing the last one given. */
    static final class SlotIterator implements Iterator {
        final ArrayMap map;
        final boolean keys;
        int index;
        int last = -1;

        SlotIterator(ArrayMap map, boolean keys) {
            this.map = map;
            this.keys = keys;
        }

        @Override
        public boolean hasNext() {
            return index < map.count;
        }

        @Override
        public Object next() {
            last = index++;
            return keys ? map.keyAt(last) : map.valueAt(last);
        }

        @Override
        public void remove() {
            map.removeAt(last);
            index = last;
            last = -1;
        }
    }
}
