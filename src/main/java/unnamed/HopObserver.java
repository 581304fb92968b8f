package unnamed;

import java.util.List;
import java.util.Map;

/** Told by HostPingCache when the router hops of a host changed. */
public interface HopObserver {
    /**
     * Gets the read-only snapshot of all hosts' waypoints (HostPingCache.snapshotEntries). Called
     * on a ping pool thread, never under the cache lock.
     */
    void onRouterHops(Map<String, List<HopWaypoint>> hops);
}
