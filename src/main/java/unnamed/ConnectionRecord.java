/*
 * Adds to the inherited destination view the traffic figures that the privacy analysis reads from
 * a tracked entry. It also re-exposes the inherited app, CNAME chain and CNAME target sets under
 * the names the analysis uses.
 */
package unnamed;

import java.util.Set;

/** A snapshot record as the privacy analysis reads it. */
public class ConnectionRecord extends Destination {
    public final String hostname;
    public final long bytesSent;
    private final long bytesReceived;
    public final long calls;
    /** The app names, as the analysis calls them. */
    public final Set<String> trackers;
    public final Set<Integer> ports;
    public final Set<Object> protocols;
    public final Set<String> cnameChain;
    public final Set<String> cnameTargets;

    ConnectionRecord(TrackedEntry entry) {
        super(entry);
        // Without a recorded host name, the destination key is used instead.
        this.hostname = entry.hostname != null ? entry.hostname : entry.key;
        this.bytesSent = entry.sentBytes;
        this.bytesReceived = entry.receivedBytes;
        this.calls = entry.calls;
        // This reuses the set that the superclass constructor already copied, so super(entry) must
        // run first; trackers and tags are the same object.
        this.trackers = tags;
        this.ports = copy(entry.ports);
        this.protocols = copy(entry.protocols);
        this.cnameChain = sourceIds;
        this.cnameTargets = targetIds;
    }

    public final long getBytesReceived() {
        return bytesReceived;
    }
}
