/*
 * Holds per-host hop data gathered by running the system ping tool, with fields whose types depend
 * on the constructor used. The provider constructor builds sets, maps, a generation counter and a
 * two-thread executor. In that shape, updateList joins hostKeys (host to packet ids) with
 * waypoints (id to HopWaypoint) into results, snapshotEntries copies results out for readers, and
 * clearAll empties everything under lock. The descriptor constructor instead fills the same fields
 * with a bounded queue, flags, file descriptors and a sink.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class HostPingCache {
    /**
     * The declared types are broad because each constructor puts different objects here; the
     * collection casts in the methods below hold only for the provider constructor.
     */
    public final AbstractCollection pending;
    public final AtomicBoolean active;
    public final Serializable inFlight;
    public final Serializable results;
    public final AutoCloseable resource;
    public final Object target;
    public final Object worker;
    public final Object lock;
    public final Object hostKeys;
    public Object waypoints;
    public Object generation;

    public HostPingCache(ProviderChain provider, HopObserver observer) {
        this.lock = new Object();
        this.pending = new HashSet();
        this.inFlight = new HashSet();
        this.results = new HashMap();
        this.hostKeys = new HashMap();
        this.waypoints = new HashMap();
        this.generation = new AtomicLong(0L);
        this.active = new AtomicBoolean(false);
        this.resource = provider;
        this.target = observer;
        // The pool always has exactly two threads and a queue of 32. When both are busy and 32
        // tasks are waiting, DiscardPolicy silently drops the next task, so the 35th concurrent
        // submission is lost. Core-thread timeout lets both threads exit after 30 idle seconds.
        PoolThreadFactory threadFactory = new PoolThreadFactory((byte) 2);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(32), threadFactory, discardPolicy);
        executor.allowCoreThreadTimeOut(true);
        this.worker = executor;
    }

    /**
     * The queue is bounded at 2048 entries. Unlike the other constructor, active starts true here,
     * and target holds the descriptor taken from the parcel.
     */
    public HostPingCache(ParcelFileDescriptor parcelFileDescriptor, FileDescriptor fileDescriptor, FileDescriptor fileDescriptor2, CaptureSink sink) {
        this.pending = new ArrayBlockingQueue(2048);
        this.active = new AtomicBoolean(true);
        this.inFlight = new AtomicBoolean(false);
        this.results = new AtomicBoolean(false);
        this.resource = parcelFileDescriptor;
        this.target = parcelFileDescriptor.getFileDescriptor();
        this.worker = fileDescriptor;
        this.lock = fileDescriptor2;
        this.hostKeys = sink;
    }

    /** Sends a single ping with the given TTL; returns its output, or null on failure or timeout. */
    public static String ping(String hostOrIp, int ttl) {
        Process process = null;
        try {
            // The command sends one packet with numeric output, a one-second reply wait and the
            // given TTL.
            ProcessBuilder processBuilder = new ProcessBuilder("/system/bin/ping", "-n", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), hostOrIp);
            // Merging stderr into stdout lets the single reader below drain both streams, so the
            // child cannot block on an unread stderr pipe.
            processBuilder.redirectErrorStream(true);
            process = processBuilder.start();
            StringBuilder output = new StringBuilder(256);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            }
            // Output is read to end of stream first; the process then gets up to 2.5 seconds to
            // exit, or it is killed and null is returned.
            if (!process.waitFor(2500L, TimeUnit.MILLISECONDS)) {
                process.destroyForcibly();
                return null;
            }
            return output.toString();
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers up the stack still see the interruption.
            Thread.currentThread().interrupt();
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (process != null) {
                // This runs on every path, including success, so no child process is left behind.
                process.destroy();
            }
        }
    }

    public final Map snapshotEntries() {
        // This needs the provider constructor; with the other constructor results is not a Map and
        // the cast throws. Entries with a null or empty list are skipped, and each list is copied
        // into a read-only list. The LinkedHashMap keeps the iteration order of results. The empty
        // map is returned when nothing survives the filter.
        Map<String, List<HopWaypoint>> results = (Map) this.results;
        if (results.isEmpty()) {
            return Collections.emptyMap();
        }
        Map snapshot = new LinkedHashMap(results.size());
        for (Map.Entry<String, List<HopWaypoint>> entry : results.entrySet()) {
            String key = entry.getKey();
            List<HopWaypoint> value = entry.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            snapshot.put(key, Collections.unmodifiableList(new ArrayList(value)));
        }
        if (snapshot.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(snapshot);
    }

    public final void clearAll() {
        // The generation bump and all clears happen under one lock, so other code that syncs on
        // lock sees either the old state or a fully reset one.
        synchronized (lock) {
            ((AtomicLong) generation).incrementAndGet();
            ((Set) pending).clear();
            ((Set) inFlight).clear();
            ((Map) results).clear();
            ((Map) hostKeys).clear();
            ((Map) waypoints).clear();
        }
    }

    /** Rebuilds the waypoint list of a host; returns true when the stored list changed. */
    public final boolean updateList(String hostAddress) {
        Map<String, List<HopWaypoint>> results = (Map) this.results;
        // Returns false when the host has no ids, when none of its ids resolve to a waypoint, or
        // when the rebuilt list equals the stored one element by element. Example: ids [a, b, c]
        // with waypoints only for a and c give [wa, wc]; if results already holds [wa, wc],
        // nothing is written. The method takes no lock itself.
        List<?> packetIds = (List) ((Map) hostKeys).get(hostAddress);
        if (packetIds == null || packetIds.isEmpty()) {
            return false;
        }

        List<HopWaypoint> pings = new ArrayList<>(packetIds.size());
        for (int i = 0; i < packetIds.size(); i++) {
            HopWaypoint ping = (HopWaypoint) ((Map) waypoints).get(packetIds.get(i));
            if (ping != null) {
                pings.add(ping);
            }
        }
        if (pings.isEmpty()) {
            return false;
        }
        List<HopWaypoint> immutablePings = Collections.unmodifiableList(pings);
        if (immutablePings.equals(results.get(hostAddress))) {
            return false;
        }
        results.put(hostAddress, immutablePings);
        return true;
    }
}
