// Stand-in for kotlin.sequences (Iterator.asSequence and the like): a sequence over a given iterator, kind 1.
package unnamed;

import java.util.Iterator;

public final class SequenceWrapper implements Iterable {
    public final Iterator source;
    public final byte kind;

    public SequenceWrapper(Iterator source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return source;
    }
}
