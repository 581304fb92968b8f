package unnamed;

import java.util.Set;

/** A snapshot record as the stats presenter reads it. The engine makes every record as one. */
public final class FlowRecord extends ConnectionRecord {
    public final Set<String> appNames;
    public final long sentBytes;
    public final long receivedBytes;
    public final long callCount;

    public FlowRecord(TrackedEntry entry) {
        super(entry);
        this.appNames = tags;
        this.sentBytes = bytesSent;
        this.receivedBytes = getBytesReceived();
        this.callCount = calls;
    }
}
