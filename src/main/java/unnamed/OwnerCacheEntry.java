package unnamed;

/** A cached owner label (null when none was found), when it was stored and how long it stays valid. */
public final class OwnerCacheEntry {
    public final String value;
    public final long timestamp;
    public final long ttl;

    public OwnerCacheEntry(String value, long timestamp, long ttl) {
        this.value = value;
        this.timestamp = timestamp;
        this.ttl = ttl;
    }
}
