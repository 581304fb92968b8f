// Stand-in for the Compose runtime's MutableVector: its array (items, also d) and size, with add (b), isEmpty
package unnamed;

// (k), isNotEmpty (l) and removeAt (n) under their minified names.
public final class AnimationQueue {
    public Object[] items;
    public Object[] d;
    public int size;

    public AnimationQueue(Object[] content) {
        this.items = content;
        this.d = content;
    }

    public void b(Object element) {
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, Math.max(1, size * 2));
            d = items;
        }
        items[size++] = element;
    }

    public boolean k() {
        return size == 0;
    }

    public boolean l() {
        return size != 0;
    }

    public Object n(int index) {
        Object removed = items[index];
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        items[--size] = null;
        return removed;
    }
}
