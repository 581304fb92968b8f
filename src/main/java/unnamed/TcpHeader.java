/*
 * Holds one TCP header's parsed fields, which cannot change after construction. Sequence and
 * acknowledgement are longs so that unsigned 32-bit values stay non-negative.
 */
package unnamed;

/** A parsed TCP header; offsets index the whole IPv4 packet. */
public final class TcpHeader {
    public final int sourcePort;
    public final int destinationPort;
    public final long sequence;
    public final long acknowledgement;
    public final int headerLength;
    public final int flags;
    public final int window;
    public final int checksum;
    /**
     * payloadOffset and payloadLength locate the segment's data inside the packet array: bytes
     * from payloadOffset to payloadOffset + payloadLength.
     */
    public final int payloadOffset;
    public final int payloadLength;

    public TcpHeader(int sourcePort, int destinationPort, long sequence, long acknowledgement, int headerLength,
                     int flags, int window, int checksum, int payloadOffset, int payloadLength) {
        this.sourcePort = sourcePort;
        this.destinationPort = destinationPort;
        this.sequence = sequence;
        this.acknowledgement = acknowledgement;
        this.headerLength = headerLength;
        this.flags = flags;
        this.window = window;
        this.checksum = checksum;
        this.payloadOffset = payloadOffset;
        this.payloadLength = payloadLength;
    }
}
