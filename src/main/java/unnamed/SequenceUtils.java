package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class SequenceUtils {

    /** Each iteration asks the sequence for a new iterator. */
    public static Iterable asIterable(Iterable sequence) {
        return sequence::iterator;
    }

    /** The sequence seed, next(seed), next(next(seed)), ... ending before the first null. */
    public static Iterable generate(Object seed, java.util.function.Function next) {
        return () -> new java.util.Iterator() {
            Object current = seed;

            public boolean hasNext() {
                return current != null;
            }

            public Object next() {
                if (current == null) {
                    throw new java.util.NoSuchElementException();
                }
                Object value = current;
                current = next.apply(value);
                return value;
            }
        };
    }

    /** The values of transform over the sequence, lazily, leaving out null results. */
    public static Iterable map(Iterable source, java.util.function.Function transform) {
        return new FilteredSequence(() -> new java.util.Iterator() {
            final java.util.Iterator it = source.iterator();

            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return transform.apply(it.next());
            }
        }, false, value -> value == null);
    }

    public static Object firstOrNull(Iterable source) {
        java.util.Iterator it = source.iterator();
        return it.hasNext() ? it.next() : null;
    }

    public static java.util.List toList(Iterable source) {
        java.util.ArrayList list = new java.util.ArrayList();
        for (Object value : source) {
            list.add(value);
        }
        return list;
    }
}
