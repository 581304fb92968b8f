package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The engine's live, mutable record of one destination address, kept under the engine's lock.
 * Snapshots copy it into a FlowRecord. The attribution starts PENDING and is never null.
 */
public final class TrackedEntry {
    public final String key;
    public String hostname;
    public DestinationAttribution attribution = DestinationAttribution.PENDING;
    public long sentBytes;
    public long receivedBytes;
    public long calls;
    public long dnsQueries;
    public final Set<String> apps = new LinkedHashSet<>();
    public final Set<Integer> ports = new LinkedHashSet<>();
    public final Set<Object> protocols = new LinkedHashSet<>();
    public final Set<String> cnameChain = new LinkedHashSet<>();
    public final Set<String> cnameTargets = new LinkedHashSet<>();
    public final long firstSeenMillis;
    public long lastSeenMillis;

    public TrackedEntry(String key, long now) {
        this.key = key;
        this.firstSeenMillis = now;
        this.lastSeenMillis = now;
    }
}
