/*
 * Carries the fields read from one UDP header together with where its payload lies. payloadOffset
 * and payloadLength locate that payload inside the full IPv4 packet array, not inside the UDP
 * segment.
 */
package unnamed;

/** A parsed UDP header; offsets index the whole IPv4 packet. */
public final class UdpHeader {
    public final int sourcePort;
    public final int destinationPort;
    public final int length;
    public final int checksum;
    public final int payloadOffset;
    public final int payloadLength;

    public UdpHeader(int sourcePort, int destinationPort, int length, int checksum, int payloadOffset,
                     int payloadLength) {
        this.sourcePort = sourcePort;
        this.destinationPort = destinationPort;
        this.length = length;
        this.checksum = checksum;
        this.payloadOffset = payloadOffset;
        this.payloadLength = payloadLength;
    }
}
