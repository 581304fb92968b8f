/*
 * Immutable latitude/longitude pair that rejects non-finite or out-of-range values at construction
 * and compares by exact double value.
 */
package unnamed;

public final class GeoPoint {

    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        if (
                Double.isNaN(latitude)
                        || Double.isInfinite(latitude)
                        || latitude < -90.0 || latitude > 90.0
        ) {
            Preconditions2.checkRange(latitude, "latitude must be finite and in [-90.0, 90.0], got: ");
            // checkRange always throws
            throw null;
        }
        if (
                Double.isNaN(longitude)
                        || Double.isInfinite(longitude)
                        || longitude < -180.0 || longitude > 180.0
        ) {
            Preconditions2.checkRange(longitude, "longitude must be finite and in [-180.0, 180.0], got: ");
            throw null;
        }
        // Because -0.0 == 0.0 is true, this stores a negative zero as +0.0; without it, new
        // GeoPoint(-0.0, 5) would differ from new GeoPoint(0.0, 5) in equals and hashCode, since
        // Double.compare and Double.hashCode tell the two zeros apart.
        this.latitude = (latitude == 0.0) ? 0.0 : latitude;
        this.longitude = (longitude == 0.0) ? 0.0 : longitude;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof GeoPoint)) return false;

        GeoPoint that = (GeoPoint) object;
        // Double.compare gives exact equality with no tolerance, so 1.0 and 1.0000000001 are
        // different points.
        return Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latitude);
        result = 31 * result;
        return result + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "GeoPoint{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

}
