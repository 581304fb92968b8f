package unnamed;

/** The fields of a parsed IPv4 header; Ipv4Utils.parseIpv4Header builds one (as an Ipv4Header). */
public class Ipv4Packet {
    public final int version;
    public final int ihl;
    /** Total length of the packet, header included. */
    public final int length;
    public final int protocol;
    public final int sourceAddress;
    public final int destinationAddress;
    public final int checksum;
    public final int payloadOffset;
    public final int payloadLength;

    public Ipv4Packet(int version, int ihl, int length, int protocol, int sourceAddress,
                      int destinationAddress, int checksum, int payloadOffset, int payloadLength) {
        this.version = version;
        this.ihl = ihl;
        this.length = length;
        this.protocol = protocol;
        this.sourceAddress = sourceAddress;
        this.destinationAddress = destinationAddress;
        this.checksum = checksum;
        this.payloadOffset = payloadOffset;
        this.payloadLength = payloadLength;
    }
}
