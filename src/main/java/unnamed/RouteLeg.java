package unnamed;

/**
 * One leg of a hop-mode route for the pin pinKey, from one point to the next. isHop marks a leg
 * that ends on a waypoint rather than on the pin; index and count number the legs of one pin.
 */
public final class RouteLeg {
    public final GeoPoint from;
    public final GeoPoint to;
    public final String pinKey;
    public final String label;
    public final String hopLabel;
    public final boolean isHop;
    public final int index;
    public final int count;

    public RouteLeg(GeoPoint from, GeoPoint to, String pinKey, String label, String hopLabel, boolean isHop,
            int index, int count) {
        this.from = from;
        this.to = to;
        this.pinKey = pinKey;
        this.label = label;
        this.hopLabel = hopLabel;
        this.isHop = isHop;
        this.index = index;
        this.count = count;
    }
}
