// Stands in for Kotlin's Iterable.asSequence() wrapper (kind 0): the elements of the iterable, in order.
package unnamed;

import java.util.Iterator;

public final class IterableSequence implements Iterable {
    public final Iterable source;
    public final byte kind;

    public IterableSequence(Iterable source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
