package unnamed;

/** A line from the user's location to one pin. */
public final class MapLink {
    public final String key;
    public final GeoPoint from;
    public final GeoPoint to;

    public MapLink(String key, GeoPoint from, GeoPoint to) {
        this.key = key;
        this.from = from;
        this.to = to;
    }
}
