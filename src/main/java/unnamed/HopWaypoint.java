/*
 * Value type that holds a hop's IP, its GeoPoint and an optional label in final fields, with
 * equals, hashCode and toString all covering the same three fields.
 */
package unnamed;

import java.util.Objects;

public final class HopWaypoint {
    public final String ip;
    public final GeoPoint coordinates;
    public final String label;

    /**
     * Both ip and label pass through PingOutputParser.trimWhitespace; a null result for ip is
     * rejected, while label may end up null.
     */
    public HopWaypoint(String ip, GeoPoint coordinates, String label) {
        String trimmedIp = PingOutputParser.trimWhitespace(ip);
        if (trimmedIp == null) {
            // fail() always throws
            ArgumentChecks.fail("ip must not be null or blank");
            throw null;
        }
        if (coordinates == null) {
            ArgumentChecks.fail("coordinates must not be null");
            throw null;
        }
        this.ip = trimmedIp;
        this.coordinates = coordinates;
        this.label = PingOutputParser.trimWhitespace(label);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HopWaypoint)) return false;
        HopWaypoint that = (HopWaypoint) o;
        // ip and coordinates cannot be null once constructed, so only label needs the
        // null-tolerant Objects.equals.
        return ip.equals(that.ip)
            && coordinates.equals(that.coordinates)
            && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, coordinates, label);
    }

    @Override
    public String toString() {
        return "HopWaypoint{"
            + "ip='" + ip + '\''
            + ", coordinates=" + coordinates
            + ", label='" + label + '\''
            + '}';
    }
}
