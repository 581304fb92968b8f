package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/** What the TCP and UDP routers see of the forwarding engine (ForwardingEngine is the one there is). */
public abstract class PacketEngine {
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final AtomicLong malformedPackets = new AtomicLong();
    public final AtomicLong protectFailures = new AtomicLong();
    public final AtomicLong oversizedDatagrams = new AtomicLong();
    /** Packets toward the client go here. */
    public final TaskQueue tunOutput;
    public final HostNameRegistry hostNames = new HostNameRegistry();
    public final DnsCache dnsCache = new DnsCache();

    protected PacketEngine(TaskQueue tunOutput) {
        this.tunOutput = tunOutput;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /** Counts bytes of one packet to (direction 1) or from (direction 2) ip:port; newFlow marks the packet that opened a flow. */
    public abstract void recordTraffic(int ip, int direction, int bytes, TransportProtocol protocol, boolean newFlow,
                                       int port, String host, long now);

    /** Notes a new flow from the client end to the remote end. */
    public abstract void recordFlow(TransportProtocol protocol, int clientAddress, int clientPort, int remoteAddress,
                                    int remotePort);

    /** Counts and queues a packet from remoteAddress:remotePort toward the client. */
    public abstract void sendToTun(int remoteAddress, int remotePort, TransportProtocol protocol, String host,
                                   byte[] packet, long now);
}
