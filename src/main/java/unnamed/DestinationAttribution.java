/*
 * Holds the organisation and place resolved for a network destination, plus a status code, and
 * turns them into display strings. Shared constants cover the pending, unresolved and
 * local-network cases. getDisplayName and getDisplayLocation pass each text field through
 * trimToNull, so whitespace-only fields count as absent. When nothing is known, both fall back to
 * placeholders that depend on status. Equality and hashing cover every field, status included.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class DestinationAttribution {
    public static final DestinationAttribution PENDING = new DestinationAttribution(null, null, null, null, null, null, null, 1);
    public static final DestinationAttribution UNRESOLVED = new DestinationAttribution(null, null, null, null, null, null, null, 3);
    public static final DestinationAttribution LOCAL_NETWORK = new DestinationAttribution("Local Network", null, null, null, null, null, null, 2);
    public final String companyName;
    public final String rawOrg;
    public final String city;
    public final String region;
    public final String country;
    public final String countryCode;
    public final GeoPoint coordinates;
    public final int status;

    public DestinationAttribution(String companyName, String rawOrg, String city, String region, String country, String countryCode, GeoPoint coordinates, int status) {
        // Status 0 is rejected; toString names 1 as pending, 2 as resolved and 3 as unresolved.
        if (status == 0) {
            Preconditions2.fail("status must not be null");
            throw null;
        }
        this.companyName = companyName;
        this.rawOrg = rawOrg;
        this.city = city;
        this.region = region;
        this.country = country;
        this.countryCode = countryCode;
        this.coordinates = coordinates;
        this.status = status;
    }

    public static String trimToNull(String str) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        int start = 0;
        while (start < length) {
            char c = str.charAt(start);
            // Characters at or below space are trimmed as well as anything Character.isWhitespace
            // accepts, so control characters are stripped too.
            if (c > ' ' && !Character.isWhitespace(c)) {
                break;
            }
            start++;
        }
        int end = length;
        while (end > start) {
            char c = str.charAt(end - 1);
            if (c > ' ' && !Character.isWhitespace(c)) {
                break;
            }
            end--;
        }
        // A string made only of blank characters leaves start equal to end and yields null.
        if (start == end) {
            return null;
        }
        // The same instance comes back when nothing was trimmed; e.g. "  ab " has length 5, start
        // 2 and end 4, giving substring(2, 4).
        return (start == 0 && end == length) ? str : str.substring(start, end);
    }

    public String getDisplayName() {
        String name = trimToNull(this.companyName);
        if (name != null) {
            return name;
        }
        // Status 1 shows a resolving placeholder; any other status without a name shows Unknown.
        return this.status == 1 ? "Resolving..." : "Unknown";
    }

    public String getDisplayLocation() {
        String cityName = trimToNull(this.city);
        String regionName = trimToNull(this.region);
        String countryName = trimToNull(this.country);
        String code = trimToNull(this.countryCode);
        // The country code is preferred over the full country name whenever a country is paired
        // with a city or region.
        String countryPart = code != null ? code : countryName;
        // Preference order: city with country, city with region, city alone, region with country,
        // region alone, country name, code, coordinates, and finally a status placeholder; e.g.
        // city "Oslo", country "Norway", code "NO" gives "Oslo, NO".
        if (cityName != null) {
            if (countryPart != null) {
                return cityName + ", " + countryPart;
            }
            if (regionName != null) {
                return cityName + ", " + regionName;
            }
            return cityName;
        } else if (regionName != null) {
            if (countryPart != null) {
                return regionName + ", " + countryPart;
            }
            return regionName;
        } else if (countryName != null) {
            return countryName;
        } else {
            if (code != null) {
                return code;
            }
            GeoPoint geoPoint = this.coordinates;
            if (geoPoint != null) {
                // Locale.US keeps a dot as the decimal separator; e.g. 59.9139 and 10.7522 become
                // "59.91, 10.75".
                return String.format(Locale.US, "%.2f, %.2f", Double.valueOf(geoPoint.latitude), Double.valueOf(geoPoint.longitude));
            }
            return this.status == 1 ? "Locating..." : "Location unavailable";
        }
    }

    public boolean hasCoordinates() {
        return this.coordinates != null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DestinationAttribution)) {
            return false;
        }
        DestinationAttribution destinationAttribution = (DestinationAttribution) obj;
        return this.status == destinationAttribution.status && Objects.equals(this.companyName, destinationAttribution.companyName) && Objects.equals(this.rawOrg, destinationAttribution.rawOrg) && Objects.equals(this.city, destinationAttribution.city) && Objects.equals(this.region, destinationAttribution.region) && Objects.equals(this.country, destinationAttribution.country) && Objects.equals(this.countryCode, destinationAttribution.countryCode) && Objects.equals(this.coordinates, destinationAttribution.coordinates);
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.companyName, this.rawOrg, this.city, this.region, this.country, this.countryCode, this.coordinates, Checks.boxStatus(this.status)});
    }

    public String toString() {
        // Status prints by name: 1 PENDING, 2 RESOLVED, 3 UNRESOLVED, anything else null.
        return "DestinationAttribution{companyName='" + this.companyName + "', rawOrg='" + this.rawOrg + "', city='" + this.city + "', region='" + this.region + "', country='" + this.country + "', countryCode='" + this.countryCode + "', coordinates=" + this.coordinates + ", status=" + (this.status != 1 ? this.status != 2 ? this.status != 3 ? "null" : "UNRESOLVED" : "RESOLVED" : "PENDING") + '}';
    }
}
