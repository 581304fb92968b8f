package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers for building and parsing IPv4 headers. Every multi-byte field is read and written
 * big-endian.
 */
public abstract class Ipv4Utils {

	/**
	 * Shared by all threads. getAndIncrement hands each header its own value, and only the low 16
	 * bits reach the ID field, so IDs repeat after 65536 headers.
	 */
	public static final AtomicInteger nextId = new AtomicInteger(1);

	/**
	 * Adds the @p len bytes starting at @p offset to @p sum32 as big-endian
	 * 16-bit words. An odd trailing byte is padded on the right with a zero byte.
	 */
	public static long accumulateChecksum(long sum32, byte[] bytes, int offset, int len) {
		// Example: offset 2 and len 3 give end 5. Bytes 2 and 3 form one word, and byte 4 is added
		// as (byte << 8).
		int end = offset + len;
		while (offset + 1 < end) {
			// The sum is kept in a long so carries are not lost; folding them back in is left to
			// the caller.
			sum32 += ((bytes[offset] & 0xFF) << 8 | (bytes[offset + 1] & 0xFF));
			offset += 2;
		}
		if (offset < end) {
			sum32 += (bytes[offset] & 0xFF) << 8;
		}
		return sum32;
	}

	/**
	 * Build a buffer of 20 + payloadLength bytes that starts with a 20-byte
	 * IPv4 header (IHL=5, no options) with the supplied addresses and payload
	 * length. TTL is set to 64, DSCP/ECN to 0, DF set. An incrementing
	 * packet ID is assigned from a static counter.
	 */
	public static byte[] buildIpv4Header(int srcAddr, int dstAddr, int protocol, int payloadLength) {
		// The mask rejects negative values and values above 255 alike.
		if ((protocol & 0xff) != protocol) {
			Preconditions2.fail(Messages.describe("protocol must be in [0, 255], got: ", protocol));
			return null;
		}
		// Total length is a 16-bit field that includes the 20 header bytes, so the payload can be
		// at most 65515.
		if (payloadLength < 0 || payloadLength > 0xffff - 20) {
			Preconditions2.fail(Messages.describe("payloadLength out of range for IPv4: ", payloadLength));
			return null;
		}
		int totalLength = 20 + payloadLength;
		byte[] b = new byte[totalLength];

		// Version (4) and IHL (5 = 20 bytes): 0x45.
		b[0] = 0x45;
		b[1] = 0; // DSCP/ECN.
		writeShort(b,2, totalLength);
		writeShort(b, 4, nextId.getAndIncrement() & 0xffff);
		writeShort(b, 6, 0x4000); // Don't Fragment flag.
		b[8] = 0x40; // TTL = 64.
		b[9] = (byte) protocol;
		// Checksum placeholder.
		b[10] = 0;
		b[11] = 0;
		writeInt(b,12, srcAddr);
		writeInt(b, 16, dstAddr);

		if (20 > totalLength || payloadLength < 0) {
			Preconditions2.fail("Invalid buffer bounds for checksum");
			return null;
		}

		// IPv4 header checksum is computed over the header only.
		long sum = accumulateChecksum(0, b, 0, 20);
		// Ones'-complement folding: carries above bit 15 are added back in. Example: 0x23456
		// becomes 0x3456 + 0x2 = 0x3458.
		while (sum >>> 16 != 0) {
			sum = (sum & 0xffff) + (sum >>> 16);
		}
		writeShort(b, 10, (int) (~sum & 0xffff));

		return b;
	}

	/**
	 * Compute a transport checksum over the IPv4 pseudo-header and the
	 * @p transportLen bytes that follow a 20-byte IPv4 header in @p transport.
	 */
	public static int transportChecksum(int srcAddr, int dstAddr, int protocol, byte[] transport, int transportLen) {
		// The transport segment begins right after a 20-byte header, so the array needs at least
		// 20 + transportLen bytes.
		if (transportLen < 0 || transportLen > 0xffff || transportLen > transport.length || 20 > transport.length - transportLen){
			Preconditions2.fail("Invalid buffer bounds for transport checksum");
			return 0;
		}

		long sum = 0;
		// Pseudo-header words: each address as two 16-bit halves, a zero byte with the protocol,
		// and the transport length.
		sum += ((srcAddr >>> 16) & 0xffff) + (srcAddr & 0xffff);
		sum += ((dstAddr >>> 16) & 0xffff) + (dstAddr & 0xffff);
		sum += protocol & 0xff;
		sum += transportLen & 0xffff;

		sum = accumulateChecksum(sum, transport, 20, transportLen);

		while (sum >>> 16 != 0) {
			sum = (sum & 0xffff) + (sum >>> 16);
		}
		return (int) (~sum & 0xffff);
	}

	/**
	 * Parse an IPv4 header from @p frame. Returns null for anything that is
	 * not a valid, unfragmented IPv4 packet.
	 */
	public static Ipv4Header parseIpv4Header(byte[] frame, int frameLen) {
		if (frameLen < 20 ||
			frameLen > frame.length ||
			frame.length - frameLen < 0){
			return null;
		}

		int versionIhl = frame[0] & 0xff;
		int version = versionIhl >>> 4;
		if (version != 4) {
			return null;
		}

		// IHL counts 32-bit words: 5 gives 20 bytes, and the largest value, 15, gives 60.
		int ihl = (versionIhl & 0x0f) << 2;
		if (ihl < 20) {
			return null;
		}

		int totalLen = readUnsignedShort(frame, 2);
		// Because ihl <= totalLen <= frameLen, the header always fits in the frame. Bytes past
		// totalLen are ignored.
		if (totalLen < ihl || totalLen > frameLen) {
			return null;
		}

		int fragmentField = readUnsignedShort(frame, 6);
		// 0x3fff covers the MF flag and the 13-bit fragment offset. DF (0x4000) is allowed, but
		// any fragment is rejected.
		if ((fragmentField & 0x3fff) != 0) {
			return null;
		}

		int protocol = frame[9] & 0xff;
		int headerChecksum = readUnsignedShort(frame, 10);
		int srcAddr = readInt(frame, 12);
		int dstAddr = readInt(frame, 16);

		// The last two arguments are the payload offset (ihl) and the payload length.
		return new Ipv4Header(version, ihl, totalLen, protocol, srcAddr, dstAddr, headerChecksum,
			ihl, totalLen - ihl);
	}

	public static int readInt(byte[] frame, int offset) {
		// Sign-extends: a top byte of 0x80 or more gives a negative int. Use readUnsignedInt for a
		// non-negative value.
		return (frame[offset] & 0xff) << 24 | (frame[offset + 1] & 0xff) << 16 | (frame[offset + 2] & 0xff) << 8 | (frame[offset + 3] & 0xff);
	}

	public static int readUnsignedShort(byte[] frame, int offset) {
		return (frame[offset] & 0xff) << 8 | (frame[offset + 1] & 0xff);
	}

	public static long readUnsignedInt(byte[] frame, int offset) {
		return ((long) (frame[offset] & 0xff)) << 24 | ((long) (frame[offset + 1] & 0xff)) << 16 | ((long) (frame[offset + 2] & 0xff)) << 8 | ((long) (frame[offset + 3] & 0xff));
	}

	public static void checkPayloadBounds(byte[] payload, int payloadLength, int maxPayloadLength) {
		if (payloadLength < 0 || payloadLength > maxPayloadLength){
			Preconditions2.fail(Checks.rangeMessage(maxPayloadLength, payloadLength, "payloadLength must be in [0, ", "], got: "));
			return;
		}
		// A null payload is accepted only when payloadLength is 0.
		if (payload == null) {
			if (payloadLength != 0) {
				Preconditions2.fail("payload must not be null when payloadLength or payloadOffset is non-zero");
				return;
			}
			return;
		}

		if (payloadLength > payload.length ||
			payload.length - payloadLength < 0){
			Preconditions2.fail("Invalid payload offset/length bounds");
			return;
		}
	}

	public static void writeInt(byte[] frame, int offset, int value) {
		frame[offset] = (byte) ((value >>> 24) & 0xff);
		frame[offset + 1] = (byte) ((value >>> 16) & 0xff);
		frame[offset + 2] = (byte) ((value >>> 8) & 0xff);
		frame[offset + 3] = (byte) (value & 0xff);
	}

	public static void writeShort(byte[] frame, int offset, int value) {
		frame[offset] = (byte) ((value >>> 8) & 0xff);
		frame[offset + 1] = (byte) (value & 0xff);
	}

	public static void writeUnsignedInt(byte[] frame, int offset, long value) {
		frame[offset] = (byte) ((value >>> 24) & 0xffL);
		frame[offset + 1] = (byte) ((value >>> 16) & 0xffL);
		frame[offset + 2] = (byte) ((value >>> 8) & 0xffL);
		frame[offset + 3] = (byte) (value & 0xffL);
	}
}
