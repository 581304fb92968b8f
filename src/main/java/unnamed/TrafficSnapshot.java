package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What the engine publishes: its capture state and one immutable record per destination, with the
 * session totals. The state is read as state, status and captureState. Every snapshot is an
 * EngineSnapshot; this is the name the stats presenter reads it under.
 */
public class TrafficSnapshot {
    public final CaptureState state;
    public final CaptureState status;
    public final CaptureState captureState;
    public final long time;
    public final List<FlowRecord> flows;
    public final long sentBytes;
    public final long receivedBytes;
    public final long dnsCount;

    TrafficSnapshot(CaptureState state, long time, List<FlowRecord> flows, long sentBytes, long receivedBytes, long dnsCount) {
        this.state = state;
        this.status = state;
        this.captureState = state;
        this.time = time;
        this.flows = Collections.unmodifiableList(flows);
        this.sentBytes = sentBytes;
        this.receivedBytes = receivedBytes;
        this.dnsCount = dnsCount;
    }

    /** A snapshot with no traffic. */
    public static TrafficSnapshot of(CaptureState state, long time) {
        return EngineSnapshot.create(state, time);
    }
}
