package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Counts the captured traffic per destination address and publishes it with the capture state as
 * an immutable EngineSnapshot. The same object is the TrafficEngine of the stats presenter, the
 * TrafficCaptureViewModel of the VPN permission flow and the DataPlanStore of the attribution
 * updater.
 *
 * Traffic comes from the forwarding engine (recordTraffic, recordApp, recordNames, on its
 * thread); a new destination is handed to attributionSink (address, host hint) once. Listeners
 * are Consumers of EngineSnapshot, called on the main thread through the delivery scheduler;
 * requests made before a delivery runs are merged.
 */
public final class AccountingEngine extends DataPlanStore implements TrafficEngine, TrafficCaptureViewModel {
    public final Preconditions2 clock;
    public volatile BiConsumer<String, String> attributionSink;
    public final List<Consumer> listeners = new CopyOnWriteArrayList<>();

    /** The tracked destinations by address: the same map as entries. */
    public final Map<String, TrackedEntry> destinationStats = entries;
    /** DNS names (chain and CNAME targets) learned for an address before any traffic to it. */
    public final Map<String, TrackedEntry> hostStats = new HashMap<>();
    /** Per-flow, per-app and per-company tallies: the activity's clear empties them; nothing fills or reads them. */
    public final Map<String, Long> flowStats = new HashMap<>();
    public final Map<String, Long> appStats = new HashMap<>();
    public final Map<String, Long> companyStats = new HashMap<>();
    /** New destinations (address, host hint) waiting to be handed to the attribution sink. */
    public final ArrayDeque<String[]> recentEvents = new ArrayDeque<>();

    public final AtomicReference<EngineSnapshot> latestSnapshot;
    public CaptureState currentState = CaptureState.IDLE;

    public AccountingEngine(Preconditions2 clock, DeliveryScheduler dispatcher) {
        super(dispatcher);
        this.clock = clock;
        this.latestSnapshot = new AtomicReference<>(EngineSnapshot.create(CaptureState.IDLE, clock.now()));
    }

    // The current snapshot, under the names its readers use.

    public final EngineSnapshot getSnapshot() {
        return latestSnapshot.get();
    }

    public final EngineSnapshot snapshot() {
        return getSnapshot();
    }

    public final EngineSnapshot status() {
        return getSnapshot();
    }

    @Override
    public final TrafficSnapshot currentSnapshot() {
        return getSnapshot();
    }

    @Override
    public final EngineSnapshot getUiState() {
        return getSnapshot();
    }

    // The capture state, under the names its writers use.

    public final void setState(CaptureState state) {
        synchronized (lock) {
            currentState = state;
            save();
        }
        dispatcher.dispatch(snapshotNotifier);
    }

    public final void record(CaptureState state) {
        setState(state);
    }

    @Override
    public final void setCaptureState(CaptureState state) {
        setState(state);
    }

    /**
     * Counts one packet to (direction 1) or from (direction 2) address ip. newCall marks a new
     * connection or datagram flow, a call; host is the name sniffed for the connection, if any.
     */
    public final void recordTraffic(String ip, int direction, long bytes, Object protocol, boolean newCall,
            int port, String host, long now) {
        if (ip == null) {
            return;
        }
        synchronized (lock) {
            TrackedEntry entry = entry(ip, host, now);
            if (direction == 2) {
                entry.receivedBytes += Math.max(0L, bytes);
            } else {
                entry.sentBytes += Math.max(0L, bytes);
            }
            if (newCall) {
                entry.calls++;
                if (port == 53) {
                    entry.dnsQueries++;
                }
            }
            if (host != null && entry.hostname == null) {
                entry.hostname = host;
            }
            entry.ports.add(port);
            if (protocol != null) {
                entry.protocols.add(protocol);
            }
            entry.lastSeenMillis = Math.max(entry.lastSeenMillis, now);
        }
        handOverNewDestinations();
        dispatcher.dispatch(snapshotNotifier);
    }

    /** Tags address ip with the app that owns a connection to it. */
    public final void recordApp(String ip, String app) {
        if (ip == null || app == null || app.trim().isEmpty()) {
            return;
        }
        synchronized (lock) {
            if (!entry(ip, null, clock.now()).apps.add(app.trim())) {
                return;
            }
        }
        handOverNewDestinations();
        dispatcher.dispatch(snapshotNotifier);
    }

    /** DNS names for address ip: the name asked for and the CNAME targets it led to. */
    public final void recordNames(String ip, String queriedName, Collection<String> cnameTargets) {
        if (ip == null || queriedName == null) {
            return;
        }
        synchronized (lock) {
            TrackedEntry entry = entries.get(ip);
            TrackedEntry names = entry != null ? entry : hostStats.computeIfAbsent(ip, k -> new TrackedEntry(k, 0L));
            names.cnameChain.add(queriedName);
            if (cnameTargets != null) {
                names.cnameTargets.addAll(cnameTargets);
            }
            if (entry == null) {
                return;
            }
        }
        dispatcher.dispatch(snapshotNotifier);
    }

    /** The entry of ip, made on first sight and queued for attribution. Called with lock held. */
    private TrackedEntry entry(String ip, String host, long now) {
        TrackedEntry entry = entries.get(ip);
        if (entry == null) {
            entry = new TrackedEntry(ip, now);
            entry.hostname = host;
            TrackedEntry names = hostStats.remove(ip);
            if (names != null) {
                entry.cnameChain.addAll(names.cnameChain);
                entry.cnameTargets.addAll(names.cnameTargets);
            }
            entries.put(ip, entry);
            recentEvents.add(new String[] {ip, host});
        }
        return entry;
    }

    private void handOverNewDestinations() {
        while (true) {
            String[] next;
            synchronized (lock) {
                next = recentEvents.poll();
            }
            BiConsumer<String, String> sink = attributionSink;
            if (next == null || sink == null) {
                return;
            }
            try {
                sink.accept(next[0], next[1]);
            } catch (RuntimeException ignored) {
                // A failing sink leaves the destination PENDING; counting goes on.
            }
        }
    }

    @Override
    public final void save() {
        synchronized (lock) {
            List<FlowRecord> flows = new ArrayList<>(entries.size());
            long sent = 0L, received = 0L, dns = 0L;
            for (TrackedEntry entry : entries.values()) {
                flows.add(new FlowRecord(entry));
                sent += entry.sentBytes;
                received += entry.receivedBytes;
                dns += entry.dnsQueries;
            }
            latestSnapshot.set(new EngineSnapshot(currentState, clock.now(), flows, sent, received, dns));
        }
    }

    @Override
    public final void notifyListeners() {
        save();
        EngineSnapshot snapshot = latestSnapshot.get();
        for (Consumer listener : listeners) {
            listener.accept(snapshot);
        }
    }
}
