package unnamed;

import java.util.Comparator;

/**
 * Order 0 sorts items ascending by the position of their key. Any other order value sorts
 * descending by swapping the arguments.
 */
public final class ValueComparator implements Comparator {
    public final byte order;
    public final PositionLookup selector;

    public ValueComparator(PositionLookup selector, byte order) {
        this.order = order;
        this.selector = selector;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        byte b = this.order;
        PositionLookup lookup = this.selector;
        switch (b) {
            case 0:
                return Comparisons.compareValues(lookup.positionOf(((LazyMeasuredItem) first).key), lookup.positionOf(((LazyMeasuredItem) second).key));
            default:
                return Comparisons.compareValues(lookup.positionOf(((LazyMeasuredItem) second).key), lookup.positionOf(((LazyMeasuredItem) first).key));
        }
    }
}
