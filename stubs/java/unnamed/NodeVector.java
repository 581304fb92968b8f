// Stand-in for Compose's MutableVector as the scroll capture walk uses it: a stack of nodes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NodeVector {
    public final ArrayList items;
    public int size;

    public NodeVector(Object[] initial) {
        items = new ArrayList(initial.length);
    }

    public void insertAt(int index, List elements) {
        items.addAll(index, elements);
        size = items.size();
    }

    public boolean isNotEmpty() {
        return size > 0;
    }

    /** Takes the element at index off the vector and returns it (the walk pops size - 1). */
    public Object removeAt(int index) {
        Object item = items.remove(index);
        size = items.size();
        return item;
    }
}
