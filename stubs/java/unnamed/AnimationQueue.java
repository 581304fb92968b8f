// Stand-in for the Compose runtime's MutableVector (minified members): add (b), isEmpty (k), isNotEmpty (l),
package unnamed;

// the backing array (d) and removeAt (n).
public final class AnimationQueue {
    public Object[] d;
    private int size;

    public AnimationQueue(Object[] content) {
        this.d = content;
    }

    public void b(Object element) {
        if (size == d.length) {
            d = java.util.Arrays.copyOf(d, Math.max(1, size * 2));
        }
        d[size++] = element;
    }

    public boolean k() {
        return size == 0;
    }

    public boolean l() {
        return size != 0;
    }

    public Object n(int index) {
        Object removed = d[index];
        System.arraycopy(d, index + 1, d, index, size - index - 1);
        d[--size] = null;
        return removed;
    }
}
