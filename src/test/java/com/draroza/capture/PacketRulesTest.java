/*
 * Builds TCP and UDP packets with the builders, then reads them back with Ipv4Utils' own checksum
 * and field readers, so both sides must agree on the byte layout. The limit test pushes each
 * argument just past its bound and expects IllegalArgumentException, then builds the largest
 * packets that still fit in 65535 bytes. The header test changes a valid packet one field at a
 * time to show which shapes parseIpv4Header turns into null. DNS answers are parsed from a
 * response assembled byte by byte, with compression pointers back into itself.
 */
package com.draroza.capture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import unnamed.DnsQueryHandler;
import unnamed.DnsRecord;
import unnamed.Ipv4Header;
import unnamed.Ipv4Utils;
import unnamed.TcpPacketBuilder;
import unnamed.UdpPacketBuilder;

/** Checksums, header parsing, the packet builders' limits and DNS answer parsing. */
public class PacketRulesTest {
    /**
     * Source and destination addresses held as 32-bit ints; parseIpv4Header must hand them back
     * unchanged.
     */
    private static final int CLIENT = 0x0ad7ad01;
    private static final int SERVER = 0x5db8d822;

    /**
     * Folds the running sum of the 20 header bytes back into 16 bits; a header with a right
     * checksum folds to 0xffff, e.g. 0x2fffd becomes 0xfffd + 2 = 0xffff.
     */
    private static int headerSum(byte[] packet) {
        long sum = Ipv4Utils.accumulateChecksum(0, packet, 0, 20);
        // A loop, because one fold can carry again.
        while (sum >>> 16 != 0) {
            sum = (sum & 0xffff) + (sum >>> 16);
        }
        return (int) sum;
    }

    @Test
    public void builtPacketsCarryValidChecksumsAndFields() {
        byte[] data = "hello".getBytes();
        // The sequence number has bit 32 set; only its low 32 bits survive, so offset 24 reads
        // back 5.
        byte[] tcp = TcpPacketBuilder.build(SERVER, CLIENT, 443, 40000, 0x1_0000_0005L, 77L, 0x18, 4096, data, 5);
        // 20 IPv4 bytes + 20 TCP header bytes + 5 payload bytes.
        assertEquals(45, tcp.length);
        assertEquals(0xffff, headerSum(tcp));
        // 25 is the TCP segment length, header plus payload; summing it and its stored checksum
        // with the pseudo-header gives 0 when the checksum is right.
        assertEquals(0, Ipv4Utils.transportChecksum(SERVER, CLIENT, 6, tcp, 25));
        assertEquals(5L, Ipv4Utils.readUnsignedInt(tcp, 24));
        assertEquals(77L, Ipv4Utils.readUnsignedInt(tcp, 28));
        // Offsets count from the packet start and the TCP header begins at 20, so byte 32 is its
        // data-offset byte: 0x50 means five 32-bit words and no options.
        assertEquals(0x50, tcp[32]);
        assertEquals(0x18, tcp[33]);
        assertEquals(4096, Ipv4Utils.readUnsignedShort(tcp, 34));
        assertEquals('h', tcp[40]);
        // Odd-length UDP payload: the last byte is padded on the right.
        byte[] udp = UdpPacketBuilder.build(SERVER, CLIENT, 53, 40001, "abc".getBytes(), 3);
        assertEquals(0xffff, headerSum(udp));
        // UDP length field: 8 header bytes + 3 payload bytes.
        assertEquals(11, Ipv4Utils.readUnsignedShort(udp, 24));
        assertEquals(0, Ipv4Utils.transportChecksum(SERVER, CLIENT, 17, udp, 11));
        // The IPv4 identification field differs between the two builds.
        assertTrue(Ipv4Utils.readUnsignedShort(udp, 4) != Ipv4Utils.readUnsignedShort(tcp, 4));
    }

    @Test
    public void builderLimitsAreEnforced() {
        // Each entry breaks one bound: port 65536, port −1, window 65536, length 4 with null data,
        // length 4 over a 3-byte array, TCP and UDP payloads making 65536 bytes in all, and 256 as
        // the header's third argument.
        Runnable[] bad = {
                () -> TcpPacketBuilder.build(SERVER, CLIENT, 65536, 1, 0, 0, 2, 0, null, 0),
                () -> TcpPacketBuilder.build(SERVER, CLIENT, 1, -1, 0, 0, 2, 0, null, 0),
                () -> TcpPacketBuilder.build(SERVER, CLIENT, 1, 1, 0, 0, 2, 65536, null, 0),
                () -> TcpPacketBuilder.build(SERVER, CLIENT, 1, 1, 0, 0, 2, 0, null, 4),
                () -> TcpPacketBuilder.build(SERVER, CLIENT, 1, 1, 0, 0, 2, 0, new byte[3], 4),
                () -> TcpPacketBuilder.build(SERVER, CLIENT, 1, 1, 0, 0, 2, 0, new byte[65496], 65496),
                () -> UdpPacketBuilder.build(SERVER, CLIENT, 1, 1, new byte[65508], 65508),
                () -> Ipv4Utils.buildIpv4Header(SERVER, CLIENT, 256, 0)};
        for (Runnable call : bad) {
            try {
                call.run();
                // AssertionError is not caught below, so a call that returns normally fails the
                // test.
                throw new AssertionError("accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
        // 20 + 20 + 65495 and 20 + 8 + 65507 are both exactly 65535, the most the 16-bit
        // total-length field holds.
        assertEquals(65535, TcpPacketBuilder.build(SERVER, CLIENT, 1, 1, 0, 0, 2, 0, new byte[65495], 65495).length);
        assertEquals(65535, UdpPacketBuilder.build(SERVER, CLIENT, 1, 1, new byte[65507], 65507).length);
    }

    @Test
    public void headerParsingRefusesWhatIsNotAWholeUnfragmentedIpv4Packet() {
        byte[] packet = UdpPacketBuilder.build(CLIENT, SERVER, 40000, 53, new byte[12], 12);
        byte[] longer = java.util.Arrays.copyOf(packet, packet.length + 9);
        // The nine bytes past the total-length field are ignored, so length stays 20 + 8 + 12 =
        // 40.
        Ipv4Header header = Ipv4Utils.parseIpv4Header(longer, longer.length);
        assertNotNull(header);
        assertEquals(40, header.length);
        assertEquals(20, header.payloadOffset);
        // The payload is the whole UDP datagram: 8 header bytes plus 12 data bytes.
        assertEquals(20, header.payloadLength);
        assertEquals(17, header.protocol);
        assertEquals(CLIENT, header.sourceAddress);
        assertEquals(SERVER, header.destinationAddress);
        // Fewer than 20 bytes cannot hold a header; a count one short of the total length, or one
        // past the array, is refused as well.
        assertNull(Ipv4Utils.parseIpv4Header(packet, 19));
        assertNull(Ipv4Utils.parseIpv4Header(packet, packet.length - 1));
        assertNull(Ipv4Utils.parseIpv4Header(packet, packet.length + 1));
        byte[][] broken = new byte[5][];
        for (int i = 0; i < broken.length; i++) {
            broken[i] = packet.clone();
        }
        // Version 6 in the high nibble.
        broken[0][0] = 0x65;
        // Header length of 4 words, below the 20-byte minimum.
        broken[1][0] = 0x44;
        // More-fragments flag set.
        broken[2][6] = 0x20;
        // Non-zero fragment offset.
        broken[3][7] = 0x01;
        // Total length 19, shorter than the header itself.
        Ipv4Utils.writeShort(broken[4], 2, 19);
        for (byte[] b : broken) {
            assertNull(Ipv4Utils.parseIpv4Header(b, b.length));
        }
        // Only the 20 header bytes are copied; the length nibble becomes 6, so four zero option
        // bytes follow and the payload starts at 24. The header checksum is not recomputed, yet
        // the parse still succeeds.
        byte[] options = new byte[packet.length + 4];
        System.arraycopy(packet, 0, options, 0, 20);
        options[0] = 0x46;
        Ipv4Utils.writeShort(options, 2, options.length);
        assertEquals(24, Ipv4Utils.parseIpv4Header(options, options.length).payloadOffset);
    }

    private static void name(ByteArrayOutputStream out, String name) {
        for (String label : name.split("\\.")) {
            out.write(label.length());
            out.write(label.getBytes(), 0, label.length());
        }
        out.write(0);
    }

    /**
     * Writes a record's fixed part after the owner name, which the caller writes first: the type
     * in one byte with a zero high byte, class IN, a big-endian 32-bit TTL, a 16-bit data length,
     * then the data.
     */
    private static void record(ByteArrayOutputStream out, int type, int ttl, byte[] data) {
        byte[] fixed = {0, (byte) type, 0, 1, (byte) (ttl >>> 24), (byte) (ttl >>> 16), (byte) (ttl >>> 8), (byte) ttl,
                (byte) (data.length >>> 8), (byte) data.length};
        out.write(fixed, 0, fixed.length);
        out.write(data, 0, data.length);
    }

    /** A response to www.example.com: CNAME to edge.cdn.net, then an A and an AAAA for it. */
    private static byte[] cnameResponse(int flags) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ID 0x1234, the flags, one question and three answers; the question name then starts at
        // offset 12, which the first answer's pointer 0xc0 12 names.
        byte[] header = {0x12, 0x34, (byte) (flags >>> 8), (byte) flags, 0, 1, 0, 3, 0, 0, 0, 0};
        out.write(header, 0, 12);
        name(out, "www.example.com");
        out.write(new byte[]{0, 1, 0, 1}, 0, 4);
        out.write(new byte[]{(byte) 0xc0, 12}, 0, 2);
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        name(target, "edge.cdn.net");
        record(out, 5, 60, target.toByteArray());
        // Offset of the uncompressed CNAME target, 12 + 17 + 4 + 2 + 10 = 45, which is the current
        // size 59 minus the target's 14 bytes; the A and AAAA owners point there.
        int edge = out.size() - target.size();
        out.write(new byte[]{(byte) 0xc0, (byte) edge}, 0, 2);
        record(out, 1, 300, new byte[]{93, (byte) 184, (byte) 216, 34});
        out.write(new byte[]{(byte) 0xc0, (byte) edge}, 0, 2);
        byte[] v6 = new byte[16];
        v6[0] = 0x26;
        v6[1] = 0x06;
        v6[15] = 1;
        record(out, 28, 300, v6);
        return out.toByteArray();
    }

    @Test
    public void dnsAnswersNameTheQuestionAndTheCnameTarget() {
        // 0x8180 marks a response with error code 0.
        byte[] response = cnameResponse(0x8180);
        List<DnsRecord> records = DnsQueryHandler.parseAnswers(response, response.length);
        // Each address is reported twice, first under the question name and then under the CNAME
        // target.
        assertEquals(4, records.size());
        String[] expected = {"www.example.com 93.184.216.34 300 1", "edge.cdn.net 93.184.216.34 300 1",
                "www.example.com 2606:0:0:0:0:0:0:1 300 28", "edge.cdn.net 2606:0:0:0:0:0:0:1 300 28"};
        for (int i = 0; i < 4; i++) {
            DnsRecord r = records.get(i);
            assertEquals(expected[i], r.name + " " + r.address + " " + r.ttl + " " + r.type);
            // Only the records under the question name carry the CNAME chain; those under the
            // target have null.
            assertEquals(i % 2 == 0 ? Arrays.asList("edge.cdn.net") : null, r.cnameTargets);
        }
        // Cut inside the AAAA record: the A answers read before it are kept.
        assertEquals(2, DnsQueryHandler.parseAnswers(response, response.length - 3).size());
        // A length past the array gives no answers at all, unlike a short length.
        assertTrue(DnsQueryHandler.parseAnswers(response, response.length + 1).isEmpty());
        // Same layout, so response.length fits these arrays too; 0x0100 has the response bit clear
        // and 0x8183 carries error code 3, and neither yields answers.
        assertTrue(DnsQueryHandler.parseAnswers(cnameResponse(0x0100), response.length).isEmpty());
        assertTrue(DnsQueryHandler.parseAnswers(cnameResponse(0x8183), response.length).isEmpty());
        // The question name becomes a pointer to its own offset 12, a loop that must end in an
        // empty result.
        byte[] loop = response.clone();
        loop[12] = (byte) 0xc0;
        loop[13] = 12;
        assertTrue(DnsQueryHandler.parseAnswers(loop, loop.length).isEmpty());
        // 11 bytes cannot hold the 12-byte header.
        assertArrayEquals(new Object[0], DnsQueryHandler.parseAnswers(new byte[11], 11).toArray());
    }
}
