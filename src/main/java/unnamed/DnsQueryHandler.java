/*
 * Turns a raw DNS response into address records. parseAnswers checks the 12-byte header, walks the
 * question section to keep the first name asked, then walks the answers: it collects CNAME targets
 * in the order met and turns each class-IN A or AAAA answer into one or two DnsRecord entries.
 * readName decodes names, following compression pointers, and reports where it stopped through a
 * one-element int array that parseAnswers keeps advancing. A malformed or truncated part ends
 * parsing with the records gathered so far.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/** Reads the address records out of a DNS response. */
public abstract class DnsQueryHandler {

    /**
     * Returns one record per A or AAAA answer, named after the question (the name the app asked
     * for, with the CNAME targets read before it) and, when a CNAME chain led elsewhere, a second one
     * named after the answer's owner.
     * Anything that is not a successful response, or is cut short, yields what was read so far.
     */
    public static List<DnsRecord> parseAnswers(byte[] message, int length) {
        List<DnsRecord> records = new ArrayList<>();
        // The header is 12 bytes. A length larger than the array would let the reads below run off
        // its end, so both cases give an empty list.
        if (length < 12 || length > message.length) {
            return records;
        }
        int flags = PacketBytes.readUInt16(message, 2);
        // 0x8000 is the QR bit, which marks a response, and the low four bits are the RCODE. Only
        // a response with RCODE 0 is read; for example, flags 0x8183 carry RCODE 3 and give
        // nothing.
        if ((flags & 0x8000) == 0 || (flags & 0xf) != 0) {
            return records;
        }
        int questions = PacketBytes.readUInt16(message, 4);
        int answers = PacketBytes.readUInt16(message, 6);
        // A one-element array, so that readName can move the read position for this method.
        int[] position = {12};
        String question = null;
        List<String> cnameTargets = new ArrayList<>();
        for (int i = 0; i < questions; i++) {
            String name = readName(message, length, position);
            // Each question is a name followed by 4 bytes of type and class, which are skipped
            // unread.
            if (name == null || position[0] + 4 > length) {
                return records;
            }
            if (question == null) {
                question = name;
            }
            position[0] += 4;
        }
        for (int i = 0; i < answers; i++) {
            String owner = readName(message, length, position);
            int at = position[0];
            // After the owner name, every answer has 10 fixed bytes: type, class, a 32-bit TTL and
            // the data length.
            if (owner == null || at + 10 > length) {
                return records;
            }
            int type = PacketBytes.readUInt16(message, at);
            int dataClass = PacketBytes.readUInt16(message, at + 2);
            long ttl = PacketBytes.readUInt32(message, at + 4);
            int dataLength = PacketBytes.readUInt16(message, at + 8);
            int data = at + 10;
            if (data + dataLength > length) {
                return records;
            }
            // The position moves past the data before the data is looked at, so each continue
            // below still starts at the next answer.
            position[0] = data + dataLength;
            // CNAME data is read through its own position array, so the answer walk is not
            // disturbed; the name inside may point back into the message.
            String target = type == 5 && dataClass == 1 ? readName(message, length, new int[] {data}) : null;
            if (target != null) {
                cnameTargets.add(target);
            }
            if (dataClass != 1 || !(type == 1 && dataLength == 4 || type == 28 && dataLength == 16)) {
                continue;
            }
            String address;
            try {
                byte[] raw = new byte[dataLength];
                System.arraycopy(message, data, raw, 0, dataLength);
                address = InetAddress.getByAddress(raw).getHostAddress();
            } catch (UnknownHostException error) {
                continue;
            }
            if (question != null) {
                records.add(new DnsRecord(question, address, ttl, type, new ArrayList<>(cnameTargets)));
            }
            // With no question this compares against null, which is false, so the owner record is
            // still added.
            if (!owner.equalsIgnoreCase(question)) {
                records.add(new DnsRecord(owner, address, ttl, type, null));
            }
        }
        return records;
    }

    /** Reads a possibly compressed name at position[0] and moves position[0] past it; null when malformed. */
    public static String readName(byte[] message, int length, int[] position) {
        StringBuilder name = new StringBuilder();
        int at = position[0];
        // Set at the first pointer, so the caller resumes after that 2-byte pointer and not after
        // the bytes it pointed to.
        int end = -1;
        // The 128-step cap ends loops of pointers that point at each other and gives null.
        for (int steps = 0; steps < 128; steps++) {
            if (at >= length) {
                return null;
            }
            int label = message[at] & 0xff;
            if (label == 0) {
                position[0] = end >= 0 ? end : at + 1;
                return name.toString();
            }
            if ((label & 0xc0) == 0xc0) {
                if (at + 1 >= length) {
                    return null;
                }
                if (end < 0) {
                    end = at + 2;
                }
                // A pointer carries a 14-bit offset from the low 6 bits of this byte and all of
                // the next one; 0xC0 0x0C points to offset 12, the first question name.
                at = (label & 0x3f) << 8 | message[at + 1] & 0xff;
                continue;
            }
            // Label bytes with the top bits 01 or 10 are rejected, as is a label running past
            // length or a name growing beyond 254 characters.
            if ((label & 0xc0) != 0 || at + 1 + label > length || name.length() + label > 254) {
                return null;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            for (int i = 0; i < label; i++) {
                // Each byte becomes one char, and a dot inside a label is not escaped.
                name.append((char) (message[at + 1 + i] & 0xff));
            }
            at += 1 + label;
        }
        return null;
    }
}
