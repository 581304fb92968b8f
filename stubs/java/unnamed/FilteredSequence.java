// Stands in for kotlin.sequences.FilteringSequence: the elements for which the predicate gives sendWhen.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

public final class FilteredSequence implements Iterable {
    public final Iterable sequence;
    public final boolean sendWhen;
    public final Function predicate;

    public FilteredSequence(Iterable sequence, boolean sendWhen, Function predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        Iterator source = sequence.iterator();
        return new Iterator() {
            Object next;
            boolean ready;

            public boolean hasNext() {
                while (!ready && source.hasNext()) {
                    Object candidate = source.next();
                    // A predicate result other than Boolean.TRUE, null included, counts as false
                    // here; Kotlin's predicate always returns a non-null Boolean.
                    if (Boolean.TRUE.equals(predicate.apply(candidate)) == sendWhen) {
                        next = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return next;
            }
        };
    }
}
