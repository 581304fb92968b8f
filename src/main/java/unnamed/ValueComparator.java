package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Order 0 sorts items ascending by the position of their key. Order 3 sorts map keys descending
 * by their value in values. Any other order value sorts descending by swapping the arguments.
 */
public final class ValueComparator implements Comparator {
    public final byte order;
    public final PositionLookup selector;
    public final Map values;

    public ValueComparator(PositionLookup selector, byte order) {
        this.order = order;
        this.selector = selector;
        this.values = null;
    }

    public ValueComparator(Map values, byte order) {
        this.order = order;
        this.selector = null;
        this.values = values;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        PositionLookup lookup = this.selector;
        switch (this.order) {
            case 0:
                return Comparisons.compareValues(lookup.positionOf(((LazyMeasuredItem) first).key), lookup.positionOf(((LazyMeasuredItem) second).key));
            case 3:
                return Comparisons.compareValues((Comparable) this.values.get(second), (Comparable) this.values.get(first));
            default:
                return Comparisons.compareValues(lookup.positionOf(((LazyMeasuredItem) second).key), lookup.positionOf(((LazyMeasuredItem) first).key));
        }
    }
}
