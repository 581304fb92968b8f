package unnamed;

/**
 * Takes raw IPv4 packets. The forwarding engine is the sink the TUN reader (TunnelLoop kind 0)
 * hands each packet read from the tunnel to; the engine's tunOutput (TaskQueue kind 7) is the sink
 * PacketRouter writes packets bound for the tunnel to.
 */
public interface CaptureSink {
    /** Takes the first length bytes of packet; the sink copies what it keeps. */
    void write(byte[] packet, int length);
}
