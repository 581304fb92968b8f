/*
 * Wraps a map from anchor keys to float positions and answers nearest-anchor queries for a drag
 * offset. Each closestAnchor form makes one pass over the entries and keeps the best entry so far.
 * The second form only counts anchors at or beyond the offset in the drag direction. minAnchor and
 * positionOf return NaN when there is nothing to return, and equality and hashing follow the
 * wrapped map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapDraggableAnchors {
    public final Map anchors;

    public MapDraggableAnchors(Map anchors) {
        this.anchors = anchors;
    }

    /**
     * Returns the key whose position is nearest to offset by absolute distance, or null for an
     * empty map. Ties keep the earlier entry in iteration order, because only a strictly larger
     * current distance is replaced. Example: with a=0, b=100 and offset 40, the distances are 40
     * and 60, so a is returned.
     */
    public final Object closestAnchor(float offset) {
        Iterator iterator = ((Iterable) this.anchors.entrySet()).iterator();
        Object entryWithSmallestDistance;
        if (!iterator.hasNext()) {
            entryWithSmallestDistance = null;
        } else {
            entryWithSmallestDistance = iterator.next();
            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryWithSmallestDistance;
                float distance = Math.abs(offset - ((Number) entry.getValue()).floatValue());
                do {
                    Object entry2 = iterator.next();
                    Map.Entry entry1 = (Map.Entry) entry2;
                    float distance2 = Math.abs(offset - ((Number) entry1.getValue()).floatValue());
                    if (Float.compare(distance, distance2) > 0) {
                        distance = distance2;
                        entryWithSmallestDistance = entry2;
                    }
                } while (iterator.hasNext());
            }
        }
        Map.Entry entry = (Map.Entry) entryWithSmallestDistance;
        return entry != null ? entry.getKey() : null;
    }

    /**
     * Directional form: the distance is position minus offset when forward, and offset minus
     * position otherwise. Example: with a=0, b=100 and offset 40, forward gives -40 (treated as
     * infinite) and 60, so b; backward gives 40 and -60, so a. With a single anchor, or when every
     * anchor lies behind, the first entry is returned rather than null. An anchor exactly at the
     * offset has distance 0 and can win.
     */
    public final Object closestAnchor(float offset, boolean forward) {
        Iterator iterator = ((Iterable) this.anchors.entrySet()).iterator();
        Object entryWithSmallestDistance;
        if (!iterator.hasNext()) {
            entryWithSmallestDistance = null;
        } else {
            entryWithSmallestDistance = iterator.next();
            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryWithSmallestDistance;
                float position = ((Number) entry.getValue()).floatValue();
                float distanceFloat;
                if (forward) {
                    distanceFloat = position - offset;
                } else {
                    distanceFloat = offset - position;
                }
                // anchors behind the search direction never win
                if (distanceFloat < 0.0f) {
                    distanceFloat = Float.POSITIVE_INFINITY;
                }
                do {
                    Object entry2 = iterator.next();
                    Map.Entry entry1 = (Map.Entry) entry2;
                    float position2 = ((Number) entry1.getValue()).floatValue();
                    float distance2Float;
                    if (forward) {
                        distance2Float = position2 - offset;
                    } else {
                        distance2Float = offset - position2;
                    }
                    if (distance2Float < 0.0f) {
                        distance2Float = Float.POSITIVE_INFINITY;
                    }
                    // Only a strictly smaller distance replaces the current best, so among equal
                    // or all-infinite distances the earlier entry stays.
                    if (Float.compare(distanceFloat, distance2Float) > 0) {
                        distanceFloat = distance2Float;
                        entryWithSmallestDistance = entry2;
                    }
                } while (iterator.hasNext());
            }
        }
        Map.Entry entry = (Map.Entry) entryWithSmallestDistance;
        return entry != null ? entry.getKey() : null;
    }

    /**
     * Smallest position among all anchors, for example 0 for positions 0 and 100. An empty map
     * gives NaN.
     */
    public final float minAnchor() {
        Iterable values = (Iterable) this.anchors.values();
        values.getClass();
        Iterator iterator = values.iterator();
        Float min;
        if (!iterator.hasNext()) {
            min = null;
        } else {
            float min2 = ((Number) iterator.next()).floatValue();
            while (iterator.hasNext()) {
                min2 = Math.min(min2, ((Number) iterator.next()).floatValue());
            }
            min = Float.valueOf(min2);
        }
        return min != null ? min.floatValue() : Float.NaN;
    }

    /**
     * The stored value is cast to Float, so a missing key gives NaN, and a value of another Number
     * type throws ClassCastException here.
     */
    public final float positionOf(Object key) {
        Float pos = (Float) this.anchors.get(key);
        return pos != null ? pos.floatValue() : Float.NaN;
    }

    /**
     * Two instances are equal when their maps are equal under Map.equals, whatever the map
     * implementations are.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapDraggableAnchors)) {
            return false;
        }
        Map otherAnchors = ((MapDraggableAnchors) other).anchors;
        return this.anchors.equals(otherAnchors);
    }

    @Override
    public final int hashCode() {
        // Derived only from the map's hash, so it stays consistent with equals.
        return this.anchors.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "MapDraggableAnchors(" + this.anchors + ")";
    }
}
