// Stand-in for androidx.collection.ArrayMap's entry set: a live view over the map's slots.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class ArrayMapEntries extends AbstractSet {
    public final ArrayMap map;

    public ArrayMapEntries(ArrayMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int index;
            int last = -1;

            @Override
            public boolean hasNext() {
                return index < map.count;
            }

            @Override
            public Object next() {
                last = index++;
                int slot = last;
                // Each entry copies the key and value when next() runs, unlike ArrayMap's live
                // entry, which reads the slot on every get. setValue here updates both the copy
                // and the slot.
                return new AbstractMap.SimpleEntry(map.keyAt(slot), map.valueAt(slot)) {
                    @Override
                    public Object setValue(Object value) {
                        super.setValue(value);
                        return map.setValueAt(slot, value);
                    }
                };
            }

            @Override
            public void remove() {
                map.removeAt(last);
                index = last;
                last = -1;
            }
        };
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        int index = map.indexOfKey(entry.getKey());
        return index >= 0 && java.util.Objects.equals(map.valueAt(index), entry.getValue());
    }
}
