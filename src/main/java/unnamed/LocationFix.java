package unnamed;

import java.util.Objects;

/**
 * A position of the user: the point, a place label and a detail, the provider that gave it (1 the
 * IP-based lookup, 2 GPS, 3 network) and its time. The point is also read as coordinates and
 * location; the label is the city and the detail the country code, under those names too. Region
 * is not known for a fix.
 */
public final class LocationFix {
    public final GeoPoint point;
    public final GeoPoint coordinates;
    public final GeoPoint location;
    public final String label;
    public final String city;
    public final String detail;
    public final String countryCode;
    public final String region;
    public final int provider;
    public final long time;

    public LocationFix(GeoPoint point, String label, String detail, int provider, long time) {
        this.point = point;
        this.coordinates = point;
        this.location = point;
        this.label = label;
        this.city = label;
        this.detail = detail;
        this.countryCode = detail;
        this.region = null;
        this.provider = provider;
        this.time = time;
    }

    /** The text trimmed, or null when it is null or blank. */
    public static String displayText(String text) {
        return DestinationAttribution.trimToNull(text);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LocationFix)) {
            return false;
        }
        LocationFix other = (LocationFix) obj;
        return provider == other.provider && time == other.time && Objects.equals(point, other.point)
                && Objects.equals(label, other.label) && Objects.equals(detail, other.detail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(point, label, detail, provider, time);
    }

    @Override
    public String toString() {
        return "LocationFix{point=" + point + ", label=" + label + ", detail=" + detail + ", provider=" + provider + ", time=" + time + '}';
    }
}
