// Stand-in for kotlin.sequences.ConstrainedOnceSequence: the wrapped sequence may be iterated only once.
package unnamed;

import java.util.Iterator;

public final class OnceSequence implements Iterable {
    public Iterable sequence;

    public OnceSequence(Iterable sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        Iterable once = sequence;
        if (once == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        sequence = null;
        return once.iterator();
    }
}
