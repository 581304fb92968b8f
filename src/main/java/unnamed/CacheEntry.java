package unnamed;

/** A cached lookup result and the time it expires (exclusive). */
public final class CacheEntry {
    public final DestinationAttribution value;
    public final long expiry;

    public CacheEntry(DestinationAttribution value, long expiry) {
        this.value = value;
        this.expiry = expiry;
    }
}
