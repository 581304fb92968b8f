/*
 * Holds one marker's values. Equality and hashing use all five fields, so once a pin's event count
 * or last-seen time moves, it no longer equals its older copy.
 */
package unnamed;

import java.util.Objects;

/** One map marker: the destinations of one company, at one location. Compared by value. */
public final class Pin {
    public final String key;
    public final String companyName;
    public final GeoPoint location;
    public final long eventCount;
    public final long lastSeenMillis;

    public Pin(String key, String companyName, GeoPoint location, long eventCount, long lastSeenMillis) {
        this.key = key;
        this.companyName = companyName;
        this.location = location;
        this.eventCount = eventCount;
        this.lastSeenMillis = lastSeenMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pin)) return false;
        Pin p = (Pin) o;
        // key and companyName are compared with equals and must not be null, while location may be
        // null on either side because Objects.equals handles it.
        return eventCount == p.eventCount && lastSeenMillis == p.lastSeenMillis && key.equals(p.key)
                && companyName.equals(p.companyName) && Objects.equals(location, p.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, companyName, location, eventCount, lastSeenMillis);
    }

    @Override
    public String toString() {
        // lastSeenMillis is left out, so two unequal pins can print the same text.
        return "Pin{" + key + ", " + companyName + ", " + location + ", events=" + eventCount + "}";
    }
}
