/*
 * Sorts keys by lookups in three of the view's maps, each falling through to the next on a tie.
 * Plain string order comes last, so distinct keys never compare equal.
 */
package unnamed;

import com.draroza.map.TrafficMapView;

import java.util.Comparator;

/**
 * Orders pin keys for their staggered reveal (kind 4): the most severe tier first, then the
 * company seen first, then the order of the destination list.
 */
public final class PinComparator implements Comparator<String> {
    public final TrafficMapView view;
    public final byte kind;

    public PinComparator(TrafficMapView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public int compare(String a, String b) {
        PinPriority aTier = view.tierByKey.get(a);
        PinPriority bTier = view.tierByKey.get(b);
        // b comes before a, so a higher ordinal sorts first. A key with no tier counts as ordinal
        // 0, the same as LOW.
        int byTier = Integer.compare(bTier != null ? bTier.ordinal() : 0, aTier != null ? aTier.ordinal() : 0);
        if (byTier != 0) {
            return byTier;
        }
        Long aSeen = view.firstSeenByKey.get(a);
        Long bSeen = view.firstSeenByKey.get(b);
        // Earlier first-seen times sort first; a key never seen gets Long.MAX_VALUE and goes last.
        int bySeen = Long.compare(aSeen != null ? aSeen : Long.MAX_VALUE, bSeen != null ? bSeen : Long.MAX_VALUE);
        if (bySeen != 0) {
            return bySeen;
        }
        Integer aIndex = view.indexByKey.get(a);
        Integer bIndex = view.indexByKey.get(b);
        // Keys missing from indexByKey sort after all listed keys.
        int byIndex = Integer.compare(aIndex != null ? aIndex : Integer.MAX_VALUE,
                bIndex != null ? bIndex : Integer.MAX_VALUE);
        return byIndex != 0 ? byIndex : a.compareTo(b);
    }
}
