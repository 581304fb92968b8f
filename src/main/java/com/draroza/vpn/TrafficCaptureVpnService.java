/*
 * Runs a VPN service that routes all IPv4 traffic from other apps into a TUN interface and hands
 * it to a ForwardingEngine. onStartCommand enters the foreground, picks a usable underlying
 * network and its DNS servers, and builds the interface. It then opens a wakeup pipe, bundles the
 * tunnel, the pipe ends, the engine and two TunnelLoop threads into one HostPingCache session, and
 * records capture state in the app's AccountingEngine. Every start, stop, revoke and destroy path
 * runs under stateLock and funnels into teardownSession or closeSession. Those close the session
 * in a fixed order and call stopSelf. A ConnectivityManager callback fills underlyingNetworks, and
 * applyUnderlyingNetworks pushes them to the system in scored order.
 */
package com.draroza.vpn;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.draroza.R;
import com.draroza.app.DraroZaApp;
import com.draroza.ui.MainActivity;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.TaskQueue;
import unnamed.NetworkScoreComparator;
import unnamed.AccountingEngine;
import unnamed.ApiCompat;
import unnamed.SessionStopTask;
import unnamed.NotificationApiCompat;
import unnamed.ForwardingEngine;
import unnamed.SystemServices;
import unnamed.TunnelLoop;
import unnamed.NetworkWatcher;
import unnamed.CaptureState;
import unnamed.ConnectionOwnerResolver;
import unnamed.Preconditions2;
import unnamed.VpnServiceRef;
import unnamed.HostPingCache;

/**
 * VpnService — captures all IPv4 traffic from every app except this one.
 *
 * Thread architecture:
 *   1. mainHandler (main thread)  — lifecycle callbacks
 *   2. VpnTunReader thread        — reads IP packets from TUN fd
 *   3. ForwardingEngine           — forwards captured packets
 *   4. VpnTunWriter thread        — writes IP response packets back to TUN fd
 *   5. ConnectivityManager cb     — network change handling via setUnderlyingNetworks
 *
 * Thread safety:
 *   stateLock guards the activeSession reference and all VPN lifecycle operations.
 *
 * Wakeup pipe:
 *   fd[0] = read end (held by the session), fd[1] = write end (written by stop path).
 *   A single byte is written at session stop to unblock the reader.
 */
public class TrafficCaptureVpnService extends VpnService {

    /**
     * The same ID is passed to new NotificationChannel in onCreate and to Notification.Builder in
     * startForegroundNotification, so the two must stay equal.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "traffic_capture_vpn_channel";
    /**
     * Intent action that onStartCommand treats as a stop request instead of a start.
     */
    private static final String ACTION_STOP_VPN = "com.draroza.vpn.ACTION_STOP";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * joinThread waits this long, then interrupts and waits half as long again. One thread can
     * therefore hold up closeSession for up to 450 ms, and closeSession joins two threads.
     */
    private static final long THREAD_JOIN_TIMEOUT_MS = 300L;
    private static final int TUN_MTU = 1500;
    /**
     * Address of the TUN interface. collectDnsServers also uses it to drop this address if a link
     * reports it as a DNS server.
     */
    private static final String TUN_IPV4_ADDRESS = "10.215.173.1";
    /**
     * A /32 prefix gives the interface exactly one address.
     */
    private static final int TUN_INTERCEPT_PREFIX_LENGTH = 32;
    private static final int TUN_INTERCEPT_ALL_PREFIX_LENGTH = 0;
    /**
     * At most three IPv4 servers are taken from the underlying link before fallbacks are
     * considered.
     */
    private static final int TUN_DNS_LINK_MAX = 3;
    /**
     * Fallbacks are added only when fewer than two servers were collected from the link. The
     * secondary fallback is added only if the list still has fewer than three entries after the
     * primary is added.
     */
    private static final int TUN_DNS_FALLBACK_MIN = 2;
    private static final int TUN_DNS_FALLBACK_SECONDARY_MIN = 3;
    private static final String TUN_DNS_FALLBACK_PRIMARY = "8.8.8.8";
    private static final String TUN_DNS_FALLBACK_SECONDARY = "1.1.1.1";
    /**
     * The session counter is appended to these prefixes, so threads from consecutive sessions have
     * distinct names, such as VpnTunReader-3.
     */
    private static final String TUN_READER_THREAD_PREFIX = "VpnTunReader-";
    private static final String TUN_WRITER_THREAD_PREFIX = "VpnTunWriter-";

    /**
     * True while a VPN session is capturing traffic.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Guards all VPN lifecycle operations: session start/stop, service start/destroy.
     */
    public final Object stateLock = new Object();

    // --- Network tracking ---
    public final Object networksLock = new Object();
    /**
     * Insertion-ordered set of candidate underlying networks, read and written only under
     * networksLock. unregisterNetworkWatcher empties it, so it holds entries only while a callback
     * is registered.
     */
    public final LinkedHashSet<Network> underlyingNetworks = new LinkedHashSet<>();
    /**
     * Set in onCreate; it may be null if the system service is unavailable, and every user checks
     * for null.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Holds the currently registered callback, or null. registerNetworkWatcher and
     * unregisterNetworkWatcher keep at most one registered.
     */
    public NetworkWatcher networkCallback;

    // --- Service lifecycle ---
    public volatile boolean isForeground = false;
    /**
     * Created in onCreate on the main looper. requestSessionStop posts nothing while it is still
     * null.
     */
    public Handler mainHandler;

    /**
     * Guarded by stateLock.
     */
    public HostPingCache activeSession;

    /**
     * Session ID counter — only mutated under stateLock.
     */
    public long sessionCounter = 0;
    /**
     * Most recent startId from onStartCommand. stopSelf(int) only stops the service if this is
     * still the latest start, so a newer start request is not cut short by an older stop.
     */
    public int lastStartId = 0;

    /**
     * Created once in onCreate and shared with each new ForwardingEngine. onDestroy clears its
     * ownerCache under its own cacheLock.
     */
    public ConnectionOwnerResolver connectionTracker;

    /**
     * Zero-length array queued on a session's outbound queue right after the queue is cleared, on
     * both stop paths.
     */
    public static final byte[] EMPTY_PACKET = new byte[0];
    /**
     * The single byte written to a session's pipe write end to wake the reader.
     */
    public static final byte[] WAKEUP_SIGNAL = new byte[]{1};

    // ── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Returns true for errnos that indicate the VPN TUN interface or its fd is gone.
     * <p>
     * ENODEV = device not installed  (interface removed — fatal).
     * EBADF  = bad file descriptor   (fd closed — fatal).
     * EIO    = I/O error             (device detached — fatal).
     * EPIPE  = broken pipe           (fatal).
     */
    public static boolean isFatalErrno(final int errno) {
        // Only these four codes return true; any other errno, such as EAGAIN or EINTR, yields
        // false.
        return errno == OsConstants.EBADF
                || errno == OsConstants.ENODEV
                || errno == OsConstants.EIO
                || errno == OsConstants.EPIPE;
    }

    /**
     * Joins a thread with a timeout, interrupting it if it is still alive;
     * ignores null and the current thread.
     */
    public static void joinThread(final Thread thread) {
        // Joining the current thread would wait the full timeout for nothing, so a thread closing
        // its own session skips itself.
        if (thread == null || thread == Thread.currentThread()) return;
        try {
            thread.join(THREAD_JOIN_TIMEOUT_MS);
            if (thread.isAlive()) {
                thread.interrupt();
                // After the interrupt the wait is halved, 150 ms. A thread that ignores the
                // interrupt is left running and the caller continues.
                thread.join(THREAD_JOIN_TIMEOUT_MS / 2);
            }
        } catch (final InterruptedException e) {
            // Restores the interrupt flag that the catch consumed, so callers further up can still
            // see it.
            Thread.currentThread().interrupt();
        }
    }

    public static String describeError(final RuntimeException e) {
        final String msg = e.getMessage();
        // A message of "  bad fd " yields "bad fd". A null or blank message falls back to the
        // class name, for example "IllegalStateException".
        return (msg != null && !msg.trim().isEmpty()) ? msg.trim() : e.getClass().getSimpleName();
    }

    /**
     * Builds the DNS list for the TUN interface from the underlying network's link properties,
     * topped up with the fallback constants. A null network or connectivityManager, or a failed
     * lookup, leaves linkDns null, so the result is just the two fallbacks.
     */
    public final ArrayList<String> collectDnsServers(final Network underlying) {
        Collection<InetAddress> linkDns = null;
        if (connectivityManager != null && underlying != null) {
            try {
                final LinkProperties linkProperties = connectivityManager.getLinkProperties(underlying);
                if (linkProperties != null) {
                    linkDns = linkProperties.getDnsServers();
                }
            } catch (final RuntimeException ignored) {
            }
        }

        // LinkedHashSet keeps insertion order and drops duplicates.
        final LinkedHashSet<String> dnsServers = new LinkedHashSet<>();

        if (linkDns != null) {
            for (final InetAddress dnsServer : linkDns) {
                // The cap is checked before each address, so no more than three link servers are
                // ever taken.
                if (dnsServers.size() >= TUN_DNS_LINK_MAX) break;
                // IPv6 servers are skipped because the interface is configured for IPv4 only.
                if (!(dnsServer instanceof Inet4Address)) continue;
                final byte[] ipBytes = dnsServer.getAddress();
                if (ipBytes == null || ipBytes.length != 4) continue;
                // Masking with 0xFF turns the signed Java byte into 0–255. Without it, 169 would
                // read as -87 and the link-local test would never match.
                final int first = ipBytes[0] & 0xFF;
                final int second = ipBytes[1] & 0xFF;
                if (first == 0
                        || first == 127
                        || (first == 169 && second == 254)
                        || first >= 224) {
                    continue;
                }
                final String hostAddress = dnsServer.getHostAddress();
                if (hostAddress == null || hostAddress.isEmpty()) continue;
                if (TUN_IPV4_ADDRESS.equals(hostAddress)) {
                    // Never feed the TUN address back into the interface as a DNS server.
                    continue;
                }
                dnsServers.add(hostAddress);
            }
        }

        // Pad to at least 2 servers with public fallbacks.
        if (dnsServers.size() < TUN_DNS_FALLBACK_MIN) {
            dnsServers.add(TUN_DNS_FALLBACK_PRIMARY);
            if (dnsServers.size() < TUN_DNS_FALLBACK_SECONDARY_MIN) {
                dnsServers.add(TUN_DNS_FALLBACK_SECONDARY);
            }
        }
        // Returns a copy in the same order: link servers first, then fallbacks.
        return new ArrayList<>(dnsServers);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Handler on the main looper; requestSessionStop uses it to post the rest of a stop back
        // to the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        connectivityManager = getSystemService(ConnectivityManager.class);
        connectionTracker = new ConnectionOwnerResolver(this);

        final NotificationManager notificationManager =
                getSystemService(NotificationManager.class);
        // Without a NotificationManager no channel is created, but onCreate still finishes, since
        // the fields above are already set.
        if (notificationManager == null) return;

        // Low importance keeps the persistent VPN notification quiet. startForegroundNotification
        // needs this channel ID to exist.
        final NotificationChannel channel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(R.string.vpn_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Recorded under stateLock because teardownSession reads it under the same lock when
        // choosing which stopSelf to call.
        synchronized (stateLock) {
            lastStartId = startId;
        }

        if (ACTION_STOP_VPN.equals(intent != null ? intent.getAction() : null)) {
            // Foreground entry is attempted even for a stop request. Failure is ignored because
            // stopVpn runs next either way and drops the foreground state again.
            if (!isForeground) {
                try {
                    startForegroundNotification();
                } catch (final IllegalStateException | SecurityException ignored) {
                    // Ignore for stop request
                }
            }
            // deferrableStop is true here. With no live session, STOPPED is recorded only if the
            // tracker is in state 4 or 2, so an idle stop does not overwrite another state.
            stopVpn(CaptureState.STOPPED, true);
            return START_NOT_STICKY;
        }

        // Enter the foreground before doing any other work.
        try {
            // The whole session setup below runs only after the service is in the foreground; any
            // failure here ends the start.
            startForegroundNotification();
        } catch (final IllegalStateException | SecurityException e) {
            // Records the error only if the app container and its tracker exist. The service then
            // stops without touching any session state.
            final CaptureState err = CaptureState.error("Foreground service start blocked");
            DraroZaApp blockedContainer = null;
            try {
                blockedContainer = DraroZaApp.getInstance(this);
            } catch (final RuntimeException ignored) {
            }
            if (blockedContainer != null && blockedContainer.accountingEngine != null) {
                blockedContainer.accountingEngine.record(err);
            }

            synchronized (stateLock) {
                if (lastStartId > 0) {
                    stopSelf(lastStartId);
                } else {
                    stopSelf();
                }
            }

            return START_NOT_STICKY;
        }

        DraroZaApp container = null;
        try {
            container = DraroZaApp.getInstance(this);
        } catch (final RuntimeException ignored) {
        }
        if (container != null) {
            final AccountingEngine tracker = container.accountingEngine;
            if (tracker != null) {
                // Missing stores in the container are replaced with fresh instances, so the
                // ForwardingEngine always gets non-null stores.
                final SystemServices activeNetworkCache =
                        container.cacheStore != null ? container.cacheStore
                                : new SystemServices((byte) 14);
                final Preconditions2 mobileDataStore =
                        container.secondaryStore != null
                                ? container.secondaryStore : new Preconditions2((byte) 14);
                final Preconditions2 wifiStore =
                        container.primaryStore != null
                                ? container.primaryStore : new Preconditions2((byte) 4);

                // The lock is held for the whole setup, so stopVpn, onDestroy and another start
                // cannot run between the session check and setting activeSession.
                synchronized (stateLock) {
                    final HostPingCache existing = activeSession;
                    // A live session is kept as is; a repeated start only re-marks the flags and
                    // the tracker state.
                    if (existing != null && existing.active.get()) {
                        // Already running — update state atomics, record running state, return.
                        running.set(true);
                        container.running.set(true);
                        // State code 4 marks an active capture.
                        final boolean alreadyMarkedRunning =
                                tracker.status().state.code == 4;
                        if (!alreadyMarkedRunning) {
                            tracker.record(new CaptureState(4, System.currentTimeMillis(), null));
                        }
                        return START_NOT_STICKY;
                    }
                    // startId is stored in lastStartId (set above under stateLock).
                    if (activeSession != null) {
                        closeSession(activeSession);
                        activeSession = null;
                    }

                    // ── Create and configure the VPN session ──────────────────────
                    final long sessionId = ++sessionCounter;

                    Network activeUnderlying = null;
                    if (connectivityManager != null) {
                        try {
                            activeUnderlying =
                                    connectivityManager.getActiveNetwork();
                            // Verify it has internet capabilities.
                            if (activeUnderlying != null) {
                                final NetworkCapabilities capabilities =
                                        connectivityManager.getNetworkCapabilities(
                                                activeUnderlying);
                                // A network is accepted only if it has internet and is not itself
                                // a VPN. Without the NOT_VPN check, this tunnel or another VPN
                                // could be chosen as its own carrier.
                                if (capabilities == null
                                        || !capabilities.hasCapability(NetworkCapabilities
                                        .NET_CAPABILITY_INTERNET)
                                        || !capabilities.hasCapability(
                                                NetworkCapabilities
                                                        .NET_CAPABILITY_NOT_VPN)) {
                                    activeUnderlying = null;
                                }
                            }
                        } catch (final RuntimeException ignored) {
                            activeUnderlying = null;
                        }
                    }

                    // Called even when activeUnderlying is null; then only the fallback servers
                    // are returned.
                    final ArrayList<String> dnsServers =
                            collectDnsServers(activeUnderlying);

                    final Intent configureIntent = new Intent(this, MainActivity.class);
                    configureIntent.addFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Non-blocking mode applies to the TUN descriptor that establish returns. The
                    // configure intent uses request code 1003, distinct from the notification's
                    // 1002, so the two PendingIntents stay separate.
                    final Builder builder = new Builder()
                            .setSession(getString(R.string.app_name))
                            .setConfigureIntent(PendingIntent.getActivity(this, 1003, configureIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                            .setMtu(TUN_MTU)
                            .addAddress(TUN_IPV4_ADDRESS,
                                    TUN_INTERCEPT_PREFIX_LENGTH)
                            .addRoute("0.0.0.0",
                                    TUN_INTERCEPT_ALL_PREFIX_LENGTH)
                            .setBlocking(false);

                    // App-specific configurations via compatibility layer
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ApiCompat.applyBuilderCompat(builder);
                    }

                    // Each server is added on its own, so one address the Builder rejects does not
                    // drop the rest.
                    for (int i = 0; i < dnsServers.size(); i++) {
                        try {
                            builder.addDnsServer(dnsServers.get(i));
                        } catch (final IllegalArgumentException ignored) {
                        }
                    }

                    try {
                        // Excluding this package keeps packets from this app's own sockets out of
                        // the tunnel. A failure is ignored and the interface is built without the
                        // exclusion.
                        builder.addDisallowedApplication(getPackageName());
                    } catch (PackageManager.NameNotFoundException
                             | UnsupportedOperationException ignored) {
                    }

                    if (activeUnderlying != null) {
                        // Tell Android which underlying network carries forwarded packets.
                        builder.setUnderlyingNetworks(new Network[]{activeUnderlying});
                    } else {
                        // No usable network: let the system choose the default network.
                        builder.setUnderlyingNetworks(null);
                    }

                    ParcelFileDescriptor tunnel = null;
                    try {
                        // establish returns null when the app lacks VPN consent, which is recorded
                        // as NOT_PREPARED below.
                        tunnel = builder.establish();
                    } catch (final IllegalArgumentException
                                   | IllegalStateException
                                   | SecurityException e) {
                        // activeSession is already null here, so teardownSession unregisters the
                        // watcher, records the error unconditionally (deferrableStop false) and
                        // stops the service.
                        teardownSession(container, tracker,
                                CaptureState.error(
                                        "Failed to establish VPN interface: " + describeError(e)),
                                false);
                        return START_NOT_STICKY;
                    }

                    if (tunnel == null) {
                        teardownSession(container, tracker,
                                CaptureState.NOT_PREPARED, false);
                        return START_NOT_STICKY;
                    }

                    // Create the wakeup pipe used to unblock the TUN reader on stop.
                    final FileDescriptor[] pipe;
                    try {
                        // Os.pipe returns the read end at index 0 and the write end at index 1.
                        pipe = Os.pipe();
                    } catch (final ErrnoException e) {
                        try {
                            // No session owns the tunnel yet, so it must be closed here or it
                            // would stay open after teardown.
                            tunnel.close();
                        } catch (final IOException ignored) {
                        }
                        teardownSession(container, tracker,
                                CaptureState.error("Failed to create VPN wakeup pipe"), false);
                        return START_NOT_STICKY;
                    }

                    HostPingCache startingSession = null;
                    try {

                        // Construct forwarding engine
                        final HostPingCache[] sessionRef = new HostPingCache[1];
                        // The one-element array lets TaskQueue reach the session even though the
                        // session is built after it; the slot is filled before
                        // forwardEngine.start.
                        final TaskQueue taskQueue =
                                new TaskQueue(sessionRef, (byte) 7);
                        final VpnServiceRef protector =
                                new VpnServiceRef(this);

                        final ForwardingEngine forwardEngine =
                                new ForwardingEngine(taskQueue, protector, tracker,
                                        activeNetworkCache, mobileDataStore, wifiStore,
                                        connectionTracker);

                        final FileDescriptor pipeRead = pipe[0];
                        final FileDescriptor pipeWrite = pipe[1];

                        // From here the session owns the tunnel, both pipe ends and the engine;
                        // closeSession releases all of them.
                        final HostPingCache newSession =
                                new HostPingCache(
                                        tunnel,
                                        pipeRead,
                                        pipeWrite,
                                        forwardEngine);
                        startingSession = newSession;
                        sessionRef[0] = newSession;

                        // The engine starts before the TUN threads exist, so it is running before
                        // any packet is read from the tunnel.
                        forwardEngine.start();

                        // The two loops differ only in the selector byte. The first is run by the
                        // reader thread and the second by the writer thread.
                        final TunnelLoop readRunnable =
                                new TunnelLoop(this, newSession, (byte) 0);
                        final TunnelLoop writeRunnable =
                                new TunnelLoop(this, newSession, (byte) 1);
                        final Thread readThread = new Thread(readRunnable,
                                TUN_READER_THREAD_PREFIX + sessionId);
                        // Daemon threads do not keep the process alive if teardown never joins
                        // them.
                        readThread.setDaemon(true);
                        final Thread writeThread = new Thread(writeRunnable,
                                TUN_WRITER_THREAD_PREFIX + sessionId);
                        writeThread.setDaemon(true);
                        // The threads are stored on the session before they start, so closeSession
                        // can always interrupt and join them.
                        newSession.waypoints = readThread;
                        newSession.generation = writeThread;
                        // activeSession and the running flags are set before the threads start, so
                        // the loops see an active session from their first iteration.
                        activeSession = newSession;
                        running.set(true);
                        container.running.set(true);
                        // Registering replaces any earlier callback and clears underlyingNetworks,
                        // so this session starts with an empty network set.
                        registerNetworkWatcher();
                        readThread.start();
                        writeThread.start();
                        // The active state is recorded only after both threads are started.
                        tracker.record(
                                new CaptureState(4, System.currentTimeMillis(), null));
                        return START_NOT_STICKY;
                    } catch (final RuntimeException e) {
                        // Once the session object exists, closeSession releases the tunnel and
                        // pipe. Closing them here as well would close them twice.
                        if (startingSession != null) {
                            closeSession(startingSession);
                            // activeSession is cleared only if the failure came after the
                            // assignment above, for example from registerNetworkWatcher or a
                            // thread start.
                            if (activeSession == startingSession) {
                                activeSession = null;
                            }
                        } else {
                            // No session was built, so the tunnel and both pipe ends are closed
                            // directly.
                            try {
                                tunnel.close();
                            } catch (final IOException ignored) {
                            }
                            if (pipe[0] != null) {
                                try {
                                    Os.close(pipe[0]);
                                } catch (final ErrnoException ignored) {
                                }
                            }
                            if (pipe[1] != null) {
                                try {
                                    Os.close(pipe[1]);
                                } catch (final ErrnoException ignored) {
                                }
                            }
                        }
                        // Records the error unconditionally and stops the service, in the same way
                        // as the other setup failures.
                        teardownSession(container, tracker,
                                CaptureState.error(
                                        "Failed to start VPN forwarding engine: " + describeError(e)),
                                false);
                        return START_NOT_STICKY;
                    }
                }
            }
        }
        // Reached only when the app container or its tracker is missing; nothing was allocated, so
        // only the state is recorded and the service stops.
        stopVpn(CaptureState.error("Application container unavailable"), false);
        return START_NOT_STICKY;
    }

    @Override
    public final void onRevoke() {
        // Called when VPN permission is withdrawn. REVOKED is always recorded, because
        // deferrableStop is false.
        stopVpn(CaptureState.REVOKED, false);
    }

    @Override
    public final void onDestroy() {
        // Lookup failure is tolerated; teardown still runs and only the recording steps are
        // skipped.
        DraroZaApp container = null;
        try {
            container = DraroZaApp.getInstance(this);
        } catch (final RuntimeException ignored) {
        }
        synchronized (stateLock) {
            // Same steps as teardownSession, except that stopSelf is not called here because the
            // service is already being destroyed.
            final boolean hadSession = activeSession != null;
            if (activeSession != null) {
                closeSession(activeSession);
                activeSession = null;
            } else {
                // Without a session, closeSession never runs, so the watcher is unregistered
                // directly.
                unregisterNetworkWatcher();
            }

            running.set(false);
            if (container != null) {
                container.running.set(false);
                if (!hadSession) {
                    // No session: record the stop only if the tracker is in state 4 or 2
                    final boolean pending = container.accountingEngine != null
                            && (container.accountingEngine.status().state.code == 4
                                    || container.accountingEngine.status().state.code == 2);
                    // Records STOPPED only when the tracker is in state 4 or 2; any other current
                    // state is kept.
                    if (pending) {
                        container.accountingEngine.record(
                                CaptureState.STOPPED);
                    }
                } else {
                    container.accountingEngine.record(
                            CaptureState.STOPPED);
                }
            }

            if (isForeground) {
                isForeground = false;
                try {
                    stopForeground(STOP_FOREGROUND_REMOVE);
                } catch (final RuntimeException ignored) {
                }
            }
        }

        // Clear cached connection owners on service teardown
        if (connectionTracker != null) {
            // Runs after stateLock is released and synchronizes on the resolver's own cacheLock,
            // so no lock is held inside another here.
            synchronized (connectionTracker.cacheLock) {
                connectionTracker.ownerCache.clear();
            }
        }

        super.onDestroy();
    }

    // ── Network callback ──────────────────────────────────────────────────────

    public final void registerNetworkWatcher() {
        // Unregistering first ensures only one callback is ever registered. It also clears
        // underlyingNetworks.
        unregisterNetworkWatcher();
        if (connectivityManager == null) {
            return;
        }
        final NetworkWatcher callback =
                new NetworkWatcher(this);
        try {
            // The filter matches the capabilities required of the active network in
            // onStartCommand, so the callback reports only networks that could carry the tunnel's
            // traffic.
            final NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.registerNetworkCallback(request, callback);
            networkCallback = callback;
        } catch (final RuntimeException ignored) {
            // On failure no callback is tracked, so applyUnderlyingNetworks works with whatever
            // the set holds.
            networkCallback = null;
        }
    }

    // ── Notification ──────────────────────────────────────────────────────────

    @SuppressLint("NewApi")
    public final void startForegroundNotification() {
        final Intent contentIntent = new Intent(this, MainActivity.class);
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // An ongoing service notification on the low-importance channel; tapping it opens
        // MainActivity with request code 1002.
        final Notification.Builder builder =
                new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_vpn_notification)
                        .setContentTitle(getString(R.string.vpn_notification_title))
                        .setContentText(getString(R.string.vpn_notification_text))
                        .setContentIntent(PendingIntent.getActivity(this, 1002, contentIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setOngoing(true)
                        .setCategory(Notification.CATEGORY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NotificationApiCompat.setForegroundBehavior(builder);
        }

        final Notification notification = builder.build();

        // On newer releases the foreground start goes through ApiCompat; earlier releases call
        // startForeground directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ApiCompat.startForegroundCompat(this, notification);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // Set only after the start call returns. If it throws, isForeground stays false and
        // teardown will not call stopForeground.
        isForeground = true;
    }

    // ── Underlying network management ─────────────────────────────────────────

    /**
     * Pushes the list of tracked underlying Networks to Android, ordered by score.
     * Does nothing while no VPN session is running.
     */
    public final void applyUnderlyingNetworks() {
        // Between sessions the tunnel does not exist, so callback events are ignored.
        if (!running.get()) {
            return;
        }
        final ArrayList<Network> sorted;
        // The set is copied under networksLock, so the capability lookups below run without
        // blocking the callback.
        synchronized (networksLock) {
            // Copy the set into a mutable list
            sorted = new ArrayList<>(underlyingNetworks);
        }

        if (sorted.isEmpty()) {
            try {
                // An empty set passes null, which lets the system use its default network,
                // matching the start-time behaviour when no network qualified.
                setUnderlyingNetworks(null);
            } catch (final RuntimeException ignored) {
            }
            return;
        }

        // Network selection scoring
        if (sorted.size() > 1) {
            final java.util.Map<Network, Integer> scores = new java.util.HashMap<>(sorted.size());
            for (int i = 0; i < sorted.size(); i++) {
                final Network n = sorted.get(i);
                // Validated adds 100, and exactly one transport bonus applies: Ethernet 30, else
                // Wi-Fi 20, else cellular 10. Validated Wi-Fi scores 120, validated cellular 110
                // and unvalidated Ethernet 30. A failed lookup leaves a network at 0 but still in
                // the list.
                int score = 0;
                if (connectivityManager != null && n != null) {
                    try {
                        final NetworkCapabilities caps =
                                connectivityManager.getNetworkCapabilities(n);
                        if (caps != null) {
                            if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                                score += 100;
                            }
                            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                score += 30;
                            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                score += 20;
                            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                score += 10;
                            }
                        }
                    } catch (final RuntimeException ignored) {
                    }
                }
                scores.put(n, score);
            }
            // Order the networks by score
            java.util.Collections.sort(sorted, new NetworkScoreComparator(scores, (byte) 1));
        }

        try {
            // Errors from the system call are ignored; the previous underlying set stays in
            // effect.
            setUnderlyingNetworks(sorted.toArray(new Network[0]));
        } catch (final RuntimeException ignored) {
        }
    }

    public final void unregisterNetworkWatcher() {
        // The field is read and cleared first, so a second call finds null and skips the
        // unregister.
        final NetworkWatcher callback = networkCallback;
        networkCallback = null;
        if (connectivityManager != null && callback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(callback);
            } catch (final RuntimeException ignored) {
            }
        }
        synchronized (networksLock) {
            // Clearing the set drops entries reported by the old callback, so a later callback
            // starts from empty.
            underlyingNetworks.clear();
        }
    }

    // ── Thread helpers ────────────────────────────────────────────────────────

    public final void requestSessionStop(final HostPingCache session, final String errorMessage) {
        final AtomicBoolean sessionActive = session.active;
        final ArrayBlockingQueue<byte[]> outboundQueue = (ArrayBlockingQueue<byte[]>) session.pending;
        // Only the first caller to flip sessionActive from true to false does the stop; later calls
        // return at once.
        if (sessionActive.compareAndSet(true, false)) {
            // The session.inFlight flag is shared with closeSession, so the wakeup byte is written at
            // most once per session.
            if (((AtomicBoolean) session.inFlight).compareAndSet(false, true)) {
                try {
                    Os.write((FileDescriptor) session.lock, WAKEUP_SIGNAL, 0, 1);
                } catch (final ErrnoException | IOException ignored) {
                }
            }
            // Clearing the bounded queue first means the following offer of EMPTY_PACKET always
            // finds room.
            outboundQueue.clear();
            outboundQueue.offer(EMPTY_PACKET);

            // Finish the stop on the main thread
            if (mainHandler != null) {
                // The rest of the stop is posted to the main thread. A TUN thread that calls this
                // does not run the rest of the teardown itself; it is handed to SessionStopTask.
                mainHandler.post(new SessionStopTask(this, session, errorMessage, (byte) 1));
            }
        }
    }

    // ── VPN stop / teardown ────────────────────────────────────────────────────

    /**
     * Stop the VPN session and tear down all resources.
     *
     * @param status          the CaptureState to record at teardown
     * @param deferrableStop if true and no session was active, the status is only
     *                        recorded while the tracker is in state 4 or 2
     */
    public final void stopVpn(final CaptureState status,
                              final boolean deferrableStop) {
        // A failed lookup passes a null container and tracker, so teardown closes the session
        // without recording any state.
        DraroZaApp container = null;
        try {
            container = DraroZaApp.getInstance(this);
        } catch (final RuntimeException ignored) {
        }
        synchronized (stateLock) {
            teardownSession(container,
                    container != null ? container.accountingEngine : null,
                    status, deferrableStop);
        }
    }

    /**
     * Core VPN teardown logic. Must be called under stateLock.
     */
    public final void teardownSession(final DraroZaApp container,
                                      final AccountingEngine tracker,
                                      final CaptureState status,
                                      final boolean deferrableStop) {
        // Whether a session existed decides both the cleanup branch and, with deferrableStop,
        // whether the status is recorded.
        final boolean hadSession = activeSession != null;
        if (activeSession != null) {
            closeSession(activeSession);
            activeSession = null;
        } else {
            // Without a session, closeSession does not run, so the watcher is unregistered
            // directly.
            unregisterNetworkWatcher();
        }
        running.set(false);
        if (container != null) {
            container.running.set(false);
        }
        if (tracker != null && status != null) {
            if (deferrableStop && !hadSession) {
                // With deferrableStop and no session, status is recorded only if the tracker is in
                // state 4 or 2. Example: a stop action while the tracker already shows STOPPED
                // records nothing.
                final int current = tracker.status().state.code;
                final boolean pending = current == 4
                        || current == 2;
                if (pending) {
                    tracker.record(status);
                }
            } else {
                tracker.record(status);
            }
        }
        if (isForeground) {
            isForeground = false;
            try {
                stopForeground(STOP_FOREGROUND_REMOVE);
            } catch (final RuntimeException ignored) {
            }
        }
        // Destroy the service when all work is done.
        if (lastStartId > 0) {
            // Uses the start ID saved under stateLock, so a start request newer than this teardown
            // keeps the service alive.
            stopSelf(lastStartId);
        } else {
            stopSelf();
        }
    }

    // ── Session management ────────────────────────────────────────────────────

    /**
     * Closes all resources in a VPN session. Must be called under stateLock.
     */
    public final void closeSession(final HostPingCache session) {
        final AtomicBoolean sessionActive = session.active;
        final FileDescriptor pipeWrite = (FileDescriptor) session.lock;
        // Clearing sessionActive first means a later requestSessionStop on this session fails its
        // compareAndSet and does nothing.
        sessionActive.set(false);

        // The single wakeup byte is written only if requestSessionStop has not already sent it.
        if (((AtomicBoolean) session.inFlight).compareAndSet(false, true)) {
            try {
                Os.write(pipeWrite, WAKEUP_SIGNAL, 0, 1);
            } catch (final ErrnoException | IOException ignored) {
            }
        }

        final ArrayBlockingQueue<byte[]> writeQueue = (ArrayBlockingQueue<byte[]>) session.pending;
        writeQueue.clear();
        // After the clear, EMPTY_PACKET always fits, so it is the only item left in the writer's
        // queue.
        writeQueue.offer(EMPTY_PACKET);

        // The writer is interrupted unless this call runs on the writer thread itself.
        if (session.generation != null && session.generation
                != Thread.currentThread()) {
            ((Thread) session.generation).interrupt();
        }

        // The engine is closed before the joins. An exception from close is swallowed so the
        // threads and descriptors are still released.
        try {
            ((ForwardingEngine) session.hostKeys).close();
        } catch (final RuntimeException ignored) {
        }

        // Reader first, then writer; each wait is bounded by joinThread's timeouts. All of this
        // runs under stateLock.
        joinThread((Thread) session.waypoints);
        joinThread((Thread) session.generation);

        // Use CAS so that closing stays idempotent even if closeSession is called twice.
        if (((AtomicBoolean) session.results).compareAndSet(false, true)) {
            // The session.results flag lets only the first close release the tunnel and the
            // pipe; descriptors are closed after the threads have been joined.
            try {
                ((ParcelFileDescriptor) session.resource).close();
            } catch (final IOException ignored) {
            }
            // Both pipe ends are closed here: the read end from session.worker and the write end
            // pipeWrite from session.lock.
            final FileDescriptor readFd = (FileDescriptor) session.worker;
            if (readFd != null) {
                try {
                    Os.close(readFd);
                } catch (final ErrnoException ignored) {
                }
            }
            if (pipeWrite != null) {
                try {
                    Os.close(pipeWrite);
                } catch (final ErrnoException ignored) {
                }
            }
        }

        // Every session close also drops the network callback and the tracked networks, so
        // applyUnderlyingNetworks has nothing to push afterwards.
        unregisterNetworkWatcher();
    }
}
