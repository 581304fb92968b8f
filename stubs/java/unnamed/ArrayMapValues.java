// Stand-in for androidx.collection.ArrayMap's values collection: a live view over the map's values.
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class ArrayMapValues extends AbstractCollection {
    public final ArrayMap map;

    public ArrayMapValues(ArrayMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public boolean contains(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Iterator iterator() {
        return new ArrayMapKeys.SlotIterator(map, false);
    }
}
