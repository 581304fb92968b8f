package unnamed;

import java.util.Collections;
import java.util.List;

/** The engine's snapshot under the name the activity and the service read it by. */
public final class EngineSnapshot extends TrafficSnapshot {

    EngineSnapshot(CaptureState state, long time, List<FlowRecord> flows, long sentBytes, long receivedBytes, long dnsCount) {
        super(state, time, flows, sentBytes, receivedBytes, dnsCount);
    }

    /** A snapshot with no traffic. */
    public static EngineSnapshot create(CaptureState state, long time) {
        return new EngineSnapshot(state, time, Collections.emptyList(), 0L, 0L, 0L);
    }
}
