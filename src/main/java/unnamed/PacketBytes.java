/*
 * Gives the router shorter entry points to Ipv4Utils. Each method passes its arguments straight to
 * one inherited helper and returns its result unchanged, adding no checks of its own.
 */
package unnamed;

/** The router's names for the Ipv4Utils byte and checksum helpers. */
public abstract class PacketBytes extends Ipv4Utils {

    public static int readUInt16(byte[] bytes, int offset) {
        return readUnsignedShort(bytes, offset);
    }

    /**
     * Returned as a long, which is wide enough for every unsigned 32-bit value up to 4294967295.
     */
    public static long readUInt32(byte[] bytes, int offset) {
        return readUnsignedInt(bytes, offset);
    }

    public static void writeUInt16(byte[] bytes, int offset, int value) {
        writeShort(bytes, offset, value);
    }

    public static void writeUInt32(byte[] bytes, int offset, long value) {
        writeUnsignedInt(bytes, offset, value);
    }

    /** A packet of 20 + transportLength bytes whose IPv4 header is filled in. */
    public static byte[] newIpv4Packet(int sourceAddress, int destinationAddress, int protocol, int transportLength) {
        return buildIpv4Header(sourceAddress, destinationAddress, protocol, transportLength);
    }

    /**
     * Both addresses and the protocol are inputs along with the packet bytes, so the checksum must
     * be computed again after either address changes.
     */
    public static int checksum(int sourceAddress, int destinationAddress, int protocol, byte[] packet,
                               int transportLength) {
        return transportChecksum(sourceAddress, destinationAddress, protocol, packet, transportLength);
    }
}
