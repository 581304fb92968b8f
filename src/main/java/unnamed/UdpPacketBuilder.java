/*
 * Fills a fresh IPv4 packet with a UDP header at offset 20 and the payload at 28. It then writes
 * the checksum over the UDP length, computed with both addresses and protocol 17.
 */
package unnamed;

/** Builds complete IPv4/UDP packets with both checksums. */
public abstract class UdpPacketBuilder {

    public static byte[] build(int sourceAddress, int destinationAddress, int sourcePort, int destinationPort,
                               byte[] payload, int payloadLength) {
        TcpPacketBuilder.checkPort("srcPort", sourcePort);
        TcpPacketBuilder.checkPort("dstPort", destinationPort);
        // The payload can be at most 0xffff - 28 = 65507 bytes, so the 20-byte IP header plus the
        // 8-byte UDP header still fit the 16-bit total length.
        Ipv4Utils.checkPayloadBounds(payload, payloadLength, 0xffff - 28);
        // The UDP length counts its 8-byte header, so a 100-byte payload gives 108.
        int udpLength = 8 + payloadLength;
        byte[] packet = PacketBytes.newIpv4Packet(sourceAddress, destinationAddress, 17, udpLength);
        PacketBytes.writeUInt16(packet, 20, sourcePort);
        PacketBytes.writeUInt16(packet, 22, destinationPort);
        PacketBytes.writeUInt16(packet, 24, udpLength);
        if (payloadLength > 0) {
            System.arraycopy(payload, 0, packet, 28, payloadLength);
        }
        int checksum = PacketBytes.checksum(sourceAddress, destinationAddress, 17, packet, udpLength);
        // A computed zero is sent as 0xffff: zero means "no checksum" in UDP.
        PacketBytes.writeUInt16(packet, 26, checksum == 0 ? 0xffff : checksum);
        return packet;
    }
}
