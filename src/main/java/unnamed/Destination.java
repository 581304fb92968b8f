package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One destination of a snapshot, as the map reads it. The engine makes every record as a
 * FlowRecord; Destination, ConnectionRecord and FlowRecord are the names its readers use, each
 * holding the members its reader takes. Immutable.
 */
public class Destination {
    public final String key;
    public final DestinationAttribution attribution;
    /** The names of the apps that reached this destination. */
    public final Set<String> tags;
    public final long firstSeenMillis;
    public final long lastSeenMillis;
    /** The names the destination was asked for (the head of each DNS chain, or the sniffed host). */
    public final Set<String> sourceIds;
    /** The names those pointed to (CNAME targets). */
    public final Set<String> targetIds;

    Destination(TrackedEntry entry) {
        this.key = entry.key;
        this.attribution = entry.attribution;
        this.tags = copy(entry.apps);
        this.firstSeenMillis = entry.firstSeenMillis;
        this.lastSeenMillis = entry.lastSeenMillis;
        this.sourceIds = copy(entry.cnameChain);
        this.targetIds = copy(entry.cnameTargets);
    }

    /** How long the destination has been in use: first to last packet. */
    public final long activeMillis() {
        return lastSeenMillis - firstSeenMillis;
    }

    static <T> Set<T> copy(Set<T> set) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(set));
    }
}
