/*
 * Packets from the tunnel reader go through write(), which copies them into a bounded queue and
 * wakes the selector. One daemon thread, started by start(), then loops in run(): it waits on the
 * selector, handles queued packets, serves ready socket keys and sweeps idle sessions about once a
 * second. The tunnel reader, close() and the engine thread share stopped, selector and inbound.
 * Packets that arrive before start() or after close() are dropped. sendToTun() counts each reply
 * and writes it back to the tunnel. recordFlow() and recordTraffic() feed host names and app
 * owners into accounting.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Forwards the tunnel's packets. The tunnel reader hands packets to submit(); one engine thread
 * parses them and drives the TCP router (PacketRouter kind 3) and the UDP router (kind 4) with a
 * single Selector, so only that thread ever touches the routers and their sessions. Every packet
 * both ways is counted into the AccountingEngine with the host name learned from SNI, Host
 * headers or DNS answers; each new flow tags its destination with the app that owns it.
 */
public final class ForwardingEngine extends PacketEngine implements CaptureSink, Runnable {
    /**
     * Longest wait in select() and the shortest gap between expiry sweeps, so sessions still
     * expire when no traffic wakes the selector.
     */
    public static final long EXPIRY_INTERVAL_MS = 1000L;
    /**
     * Capacity of inbound; once it is full, write() drops packets instead of blocking the tunnel
     * reader.
     */
    public static final int MAX_QUEUED_PACKETS = 4096;

    public final VpnServiceRef protector;
    public final AccountingEngine accounting;
    public final TextFormatter owners;
    public final ArrayBlockingQueue<byte[]> inbound = new ArrayBlockingQueue<>(MAX_QUEUED_PACKETS);
    /**
     * Volatile because write() and close() read it on other threads; it stays null until start(),
     * and write() drops packets until then.
     */
    public volatile Selector selector;
    public PacketRouter tcp;
    public PacketRouter udp;
    public Thread thread;

    /** The three stores are the app's; forwarding needs none of them. */
    public ForwardingEngine(TaskQueue tunOutput, VpnServiceRef protector, AccountingEngine accounting,
                            Object networkStore, Object secondaryStore, Object primaryStore, TextFormatter owners) {
        super(tunOutput);
        this.protector = protector;
        this.accounting = accounting;
        this.owners = owners;
    }

    public void start() {
        try {
            selector = Selector.open();
        } catch (IOException error) {
            throw new IllegalStateException("Unable to open selector", error);
        }
        // Both routers exist before the thread starts, because run() uses them with no null
        // checks.
        tcp = new PacketRouter(this, protector, new RandomSource());
        udp = new PacketRouter(this, protector, dnsCache);
        thread = new Thread(this, "ForwardingEngine");
        // A daemon thread does not keep the JVM running on its own.
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the engine; its thread closes every session. Returns at once and may be called again. */
    public void close() {
        // Only the first call gets past this, so repeated calls do nothing.
        if (!stopped.compareAndSet(false, true)) {
            return;
        }
        // Queued packets are discarded rather than handled.
        inbound.clear();
        Selector current = selector;
        if (current != null) {
            // With a running thread, wakeup() ends its select() so it sees stopped and closes
            // everything in its finally block; with no thread to do that, the selector is closed
            // here.
            if (thread != null) {
                current.wakeup();
            } else {
                closeQuietly(current);
            }
        }
    }

    /** Takes one packet read from the tunnel; dropped when the engine is stopped or too far behind. */
    @Override
    public void write(byte[] packet, int length) {
        Selector current = selector;
        if (stopped.get() || current == null || length <= 0) {
            return;
        }
        // The copy is trimmed to length, so handle() can parse with packet.length; when offer()
        // fails because the queue is full, the packet is lost and nobody is woken.
        if (inbound.offer(Arrays.copyOf(packet, length))) {
            current.wakeup();
        }
    }

    @Override
    public void run() {
        Selector current = selector;
        long lastExpiry = System.currentTimeMillis();
        try {
            while (!stopped.get()) {
                // Returns on ready keys, on a wakeup() from write() or close(), or after
                // EXPIRY_INTERVAL_MS.
                current.select(EXPIRY_INTERVAL_MS);
                long now = System.currentTimeMillis();
                byte[] packet;
                // All queued packets are handled before ready keys, and checking stopped lets
                // close() cut the batch short.
                while (!stopped.get() && (packet = inbound.poll()) != null) {
                    handle(packet, now);
                }
                Iterator<SelectionKey> keys = current.selectedKeys().iterator();
                while (!stopped.get() && keys.hasNext()) {
                    SelectionKey key = keys.next();
                    // Removing the key from the selected set is needed; otherwise it stays
                    // selected and is dispatched again on the next pass.
                    keys.remove();
                    dispatch(key, now);
                }
                // Also sweeps when the clock went backwards, for example lastExpiry 5000 and now
                // 4000, which resets the baseline instead of stalling expiry.
                if (now - lastExpiry >= EXPIRY_INTERVAL_MS || now < lastExpiry) {
                    tcp.expireSessions(now);
                    udp.expireSessions(now);
                    lastExpiry = now;
                }
            }
        } catch (IOException | ClosedSelectorException error) {
            // An I/O error or a closed selector ends the engine the same way close() does.
            stopped.set(true);
        } finally {
            // Runs on every exit, including a RuntimeException, so sessions are closed on this
            // thread, the only one that touches the routers.
            tcp.closeAll();
            udp.closeAll();
            closeQuietly(current);
        }
    }

    public void handle(byte[] packet, long now) {
        // A null header means the packet could not be parsed as IPv4.
        Ipv4Packet header = Ipv4Utils.parseIpv4Header(packet, packet.length);
        if (header == null) {
            malformedPackets.incrementAndGet();
            return;
        }
        try {
            // IP protocol numbers 6 (TCP) and 17 (UDP); other protocols are ignored and not
            // counted.
            if (header.protocol == 6) {
                tcp.handlePacket(selector, packet, header, now);
            } else if (header.protocol == 17) {
                udp.handlePacket(selector, packet, header, now);
            }
        } catch (RuntimeException error) {
            malformedPackets.incrementAndGet();
        }
    }

    public void dispatch(SelectionKey key, long now) {
        // isValid is checked before each step so a key cancelled in between is skipped; a
        // cancellation that still slips through is ignored.
        try {
            Object attachment = key.attachment();
            // The attachment type picks the router: a UdpSession goes to udp, and any other
            // attachment is cast to TcpSession.
            if (attachment instanceof UdpSession) {
                if (key.isValid() && key.isReadable()) {
                    udp.receiveDatagrams((UdpSession) attachment, now);
                }
                return;
            }
            TcpSession session = (TcpSession) attachment;
            if (key.isValid() && key.isConnectable()) {
                tcp.completeConnect(session, now);
            }
            if (key.isValid() && key.isWritable()) {
                tcp.retryWrite(session, now);
            }
            if (key.isValid() && key.isReadable()) {
                tcp.readFromSocket(session, now);
            }
        } catch (CancelledKeyException ignored) {
        } catch (RuntimeException error) {
            malformedPackets.incrementAndGet();
        }
    }

    @Override
    public void recordFlow(TransportProtocol protocol, int clientAddress, int clientPort, int remoteAddress,
                           int remotePort) {
        // The dotted text form is the key used by hostNames and accounting.
        String ipText = IpAddresses.format(remoteAddress);
        hostNames.register(ipText);
        // Without owners, no flow is tagged with an app.
        if (owners != null) {
            accounting.recordApp(ipText, owners.format(protocol, clientAddress, clientPort, remoteAddress, remotePort));
        }
    }

    @Override
    public void recordTraffic(int ip, int direction, int bytes, TransportProtocol protocol, boolean newFlow, int port,
                              String host, long now) {
        String ipText = IpAddresses.format(ip);
        // Host comes from the caller first, then from the registry, then from the first name
        // cached for the address in DNS answers still valid at now.
        if (host == null) {
            host = hostNames.hostFor(ipText);
        }
        if (host == null) {
            DnsEntry names = dnsCache.lookup(ipText, now);
            if (names != null && !names.hostNames.isEmpty()) {
                host = names.hostNames.iterator().next();
            }
        }
        accounting.recordTraffic(ipText, direction, bytes, protocol, newFlow, port, host, now);
    }

    @Override
    public void sendToTun(int remoteAddress, int remotePort, TransportProtocol protocol, String host, byte[] packet,
                          long now) {
        // After close(), replies are neither counted nor written.
        if (stopped.get()) {
            return;
        }
        // Counted as direction 2 against the remote side's address and port before the packet is
        // written.
        recordTraffic(remoteAddress, 2, packet.length, protocol, false, remotePort, host, now);
        tunOutput.write(packet, packet.length);
    }
}
