package unnamed;

/** Ipv4Utils' name for a parsed IPv4 header; the router reads it as an Ipv4Packet. */
public final class Ipv4Header extends Ipv4Packet {

    public Ipv4Header(int version, int ihl, int length, int protocol, int sourceAddress,
                      int destinationAddress, int checksum, int payloadOffset, int payloadLength) {
        super(version, ihl, length, protocol, sourceAddress, destinationAddress, checksum, payloadOffset,
                payloadLength);
    }
}
