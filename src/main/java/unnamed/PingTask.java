package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Finds the router hops of one host for a HostPingCache (the hop-cache shape): pings the host with
 * TTL 1, 2, ... until it replies, keeps each public router address that answers, geolocates the new
 * ones through the cache's ProviderChain, then stores the waypoints and hands the cache's snapshot
 * to its HopObserver. A result whose generation is no longer the cache's (clearAll ran) or that
 * finishes after the cache was closed is dropped. In this shape the cache's active flag is its
 * closed flag.
 */
public final class PingTask implements Runnable {
    /** Highest TTL tried, as traceroute's default. */
    public static final int MAX_TTL = 30;
    /** TTLs in a row without any answer that end the probe. */
    public static final int MAX_SILENT = 3;
    /** Longest wait for the geolocation of one hop. */
    public static final long LOOKUP_TIMEOUT_MILLIS = 10000L;

    public final HostPingCache cache;
    public final String host;
    public final long generation;

    public PingTask(HostPingCache cache, String host, long generation) {
        this.cache = cache;
        this.host = host;
        this.generation = generation;
    }

    @Override
    public void run() {
        List<String> hops = Collections.emptyList();
        Map<String, HopWaypoint> located = Collections.emptyMap();
        try {
            hops = probe();
            located = locate(hops);
        } finally {
            // A failed probe still marks the host as done, so the next UI update does not queue it
            // again.
            publish(hops, located);
        }
    }

    /** True when the result can no longer be kept: cache cleared or closed, or the pool stopping. */
    public final boolean isStale() {
        return cache.active.get()
                || ((AtomicLong) cache.generation).get() != generation
                || Thread.currentThread().isInterrupted();
    }

    /** The public router addresses on the way to the host, nearest first, each once. */
    public final List<String> probe() {
        List<String> hops = new ArrayList<>();
        String previous = null;
        int silent = 0;
        for (int ttl = 1; ttl <= MAX_TTL && !isStale(); ttl++) {
            String output = HostPingCache.ping(host, ttl);
            if (output == null) {
                output = "";
            }
            if (PingOutputParser.containsReplyFrom(output, host)) {
                break;
            }
            String from = PingOutputParser.extractFromAddress(output);
            if (from == null) {
                if (++silent >= MAX_SILENT) {
                    break;
                }
                continue;
            }
            silent = 0;
            // An error from the host itself, or the same router answering a higher TTL too (as a
            // router reporting the host unreachable does), ends the path.
            if (from.equals(host) || from.equals(previous)) {
                break;
            }
            previous = from;
            // Private and reserved routers (the home gateway, carrier NAT) have no place on a map.
            if (PingOutputParser.isPublicIpv4Address(from) && !hops.contains(from)) {
                hops.add(from);
            }
        }
        return Collections.unmodifiableList(hops);
    }

    /** Waypoints of the hops: known ones from the cache, others looked up through the provider. */
    public final Map<String, HopWaypoint> locate(List<String> hops) {
        Map<String, HopWaypoint> located = new HashMap<>();
        ProviderChain provider = (ProviderChain) cache.resource;
        for (String ip : hops) {
            HopWaypoint known;
            synchronized (cache.lock) {
                known = (HopWaypoint) ((Map) cache.waypoints).get(ip);
            }
            if (known != null) {
                located.put(ip, known);
                continue;
            }
            if (isStale()) {
                break;
            }
            CompletableFuture<DestinationAttribution> answer = new CompletableFuture<>();
            // A router has no host name to hint at its owner.
            provider.lookupAsync(ip, null, answer::complete);
            DestinationAttribution result;
            try {
                result = answer.get(LOOKUP_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            } catch (ExecutionException | TimeoutException e) {
                continue;
            }
            // A hop without coordinates can't be drawn; it stays in the host's list without a
            // waypoint, which updateList skips.
            if (result != null && result.status == 2 && ProviderChain.hasUsableCoordinates(result)) {
                String label = ProviderChain.hasCompanyName(result) ? result.companyName : result.city;
                located.put(ip, new HopWaypoint(ip, result.coordinates, label));
            }
        }
        return located;
    }

    /** Stores the host's hops and tells the observer when its waypoint list changed. */
    public final void publish(List<String> hops, Map<String, HopWaypoint> located) {
        Map<String, List<HopWaypoint>> snapshot = null;
        synchronized (cache.lock) {
            // clearAll bumps the generation under this lock and the activity's onDestroy sets the
            // closed flag: either one drops the result.
            if (cache.active.get() || ((AtomicLong) cache.generation).get() != generation) {
                return;
            }
            ((Set) cache.pending).remove(host);
            ((Set) cache.inFlight).add(host);
            ((Map) cache.waypoints).putAll(located);
            ((Map) cache.hostKeys).put(host, hops);
            if (cache.updateList(host)) {
                snapshot = cache.snapshotEntries();
            }
        }
        // The observer is called outside the lock, on this pool thread.
        if (snapshot != null) {
            ((HopObserver) cache.target).onRouterHops(snapshot);
        }
    }
}
