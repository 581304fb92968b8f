/*
 * Checks the ports, the window and the payload bounds first. It then creates an IPv4 packet with
 * protocol 6 and writes the TCP header into bytes 20 to 39 and the payload from byte 40. The TCP
 * checksum is written last.
 */
package unnamed;

/** Builds complete IPv4/TCP packets (20-byte TCP header, no options) with both checksums. */
public abstract class TcpPacketBuilder {

    /**
     * Rejects any port outside 0 to 65535 through Preconditions2.illegalArgument, with the
     * parameter's name in the message.
     */
    public static void checkPort(String name, int port) {
        if (port < 0 || port > 65535) {
            Preconditions2.illegalArgument(name + " must be in [0, 65535], got: " + port);
        }
    }

    public static byte[] build(int sourceAddress, int destinationAddress, int sourcePort, int destinationPort,
                               long sequence, long acknowledgement, int flags, int window, byte[] payload,
                               int payloadLength) {
        checkPort("srcPort", sourcePort);
        checkPort("dstPort", destinationPort);
        if (window < 0 || window > 65535) {
            Preconditions2.illegalArgument(Messages.concat("windowSize must be in [0, 65535], got: ", window));
        }
        // The limit is 65535 - 40 = 65495, so the 20-byte IP header, the 20-byte TCP header and
        // the payload together fit in 65535 bytes.
        Ipv4Utils.checkPayloadBounds(payload, payloadLength, 0xffff - 40);
        // The IP payload size is the whole TCP segment: the 20 header bytes plus the data.
        byte[] packet = PacketBytes.newIpv4Packet(sourceAddress, destinationAddress, 6, 20 + payloadLength);
        PacketBytes.writeUInt16(packet, 20, sourcePort);
        PacketBytes.writeUInt16(packet, 22, destinationPort);
        // The mask keeps only the low 32 bits, so a sequence of 0x100000005 is written as 5.
        PacketBytes.writeUInt32(packet, 24, sequence & 0xffffffffL);
        PacketBytes.writeUInt32(packet, 28, acknowledgement & 0xffffffffL);
        // 0x50 puts 5 in the high nibble: 5 words of 4 bytes, a 20-byte header with no options.
        packet[32] = 0x50;
        packet[33] = (byte) flags;
        PacketBytes.writeUInt16(packet, 34, window);
        if (payloadLength > 0) {
            System.arraycopy(payload, 0, packet, 40, payloadLength);
        }
        // The checksum is written after the header fields and payload are in place, because it
        // covers them: 20 + payloadLength bytes.
        PacketBytes.writeUInt16(packet, 36,
                PacketBytes.checksum(sourceAddress, destinationAddress, 6, packet, 20 + payloadLength));
        return packet;
    }
}
