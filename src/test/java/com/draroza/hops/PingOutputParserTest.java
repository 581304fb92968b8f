/*
 * Feeds PingOutputParser text shaped like ping output, one result line framed by the header and
 * the statistics block, and checks two readings: the address on a "From" error line, and whether a
 * "bytes from" line is a real echo reply from the probed host. The last test covers the filter
 * that decides which addresses count as public hops.
 */
package com.draroza.hops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.PingOutputParser;

/** How the hop probe reads one ping answer, and which addresses it keeps as hops. */
public class PingOutputParserTest {
    static final String HOST = "93.184.216.34";

    /**
     * With an empty line only the header and the statistics remain, as when no answer arrives in
     * time.
     */
    static String answer(String line) {
        return "PING " + HOST + " (" + HOST + ") 56(84) bytes of data.\n" + line + "\n\n--- " + HOST
                + " ping statistics ---\n1 packets transmitted, 0 received, 100% packet loss, time 0ms\n";
    }

    @Test
    public void timeExceededNamesTheRouterAndIsNoReply() {
        String iputils = answer("From 62.115.0.1 icmp_seq=1 Time to live exceeded");
        // The bare form of a router's error line.
        assertEquals("62.115.0.1", PingOutputParser.extractFromAddress(iputils));
        // An error line from a router is never a reply from the host.
        assertFalse(PingOutputParser.containsReplyFrom(iputils, HOST));
        // A router with a reverse name gives the address in brackets.
        assertEquals("62.115.0.1", PingOutputParser.extractFromAddress(
                answer("From ae-1.r20.example.net (62.115.0.1) icmp_seq=1 Time to live exceeded")));
        // The BSD form counts bytes like a reply but is still an error, even from the host.
        assertFalse(PingOutputParser.containsReplyFrom(
                answer("92 bytes from " + HOST + ": Time to live exceeded"), HOST));
    }

    @Test
    public void replyOnlyFromTheHostItself() {
        String reply = answer("64 bytes from " + HOST + ": icmp_seq=1 ttl=59 time=6 ms");
        assertTrue(PingOutputParser.containsReplyFrom(reply, HOST));
        // The host argument is compared after surrounding whitespace is stripped.
        assertTrue(PingOutputParser.containsReplyFrom(reply, " " + HOST + "\n"));
        assertEquals(HOST, PingOutputParser.extractFromAddress(reply));
        // The reply form with a reverse name gives the address in brackets and still counts.
        assertTrue(PingOutputParser.containsReplyFrom(
                answer("64 bytes from example.net (" + HOST + "): icmp_seq=1 ttl=59 time=6 ms"), HOST));
        // A prefix of the replying address does not match; the whole address must.
        assertFalse(PingOutputParser.containsReplyFrom(reply, "93.184.216.3"));
        // A blank host matches nothing.
        assertFalse(PingOutputParser.containsReplyFrom(reply, " "));
    }

    @Test
    public void unreachableNamesTheReporterAndIsNoReply() {
        String unreachable = answer("From 62.115.0.1 icmp_seq=1 Destination Host Unreachable");
        assertEquals("62.115.0.1", PingOutputParser.extractFromAddress(unreachable));
        // An unreachable report is no reply, not even from the address that sent it.
        assertFalse(PingOutputParser.containsReplyFrom(unreachable, "62.115.0.1"));
        assertFalse(PingOutputParser.containsReplyFrom(unreachable, HOST));
    }

    @Test
    public void emptyOrGarbageAnswersNameNobody() {
        // No answer within the wait: header and statistics only, or nothing at all.
        assertNull(PingOutputParser.extractFromAddress(answer("")));
        assertFalse(PingOutputParser.containsReplyFrom(answer(""), HOST));
        assertNull(PingOutputParser.extractFromAddress(""));
        assertFalse(PingOutputParser.containsReplyFrom("", HOST));
        assertNull(PingOutputParser.extractFromAddress("ping: connect: Network is unreachable\n"));
        // Lowercase "from", an octet of 999 and a three-part address each fail, so nobody is
        // named.
        assertNull(PingOutputParser.extractFromAddress("from 999.1.1.1 icmp_seq=1\r\nFrom 1.2.3 x\n"));
        assertFalse(PingOutputParser.containsReplyFrom("64 bytes from 93.184.216.340: ttl=1\n", HOST));
        // Address-looking words elsewhere in a line don't count.
        assertNull(PingOutputParser.extractFromAddress("PING from 8.8.8.8\nreply 8.8.8.8 seen\n"));
    }

    @Test
    public void onlyPublicIpv4AddressesAreHops() {
        assertTrue(PingOutputParser.isPublicIpv4Address("62.115.0.1"));
        // Surrounding whitespace is trimmed before the check.
        assertTrue(PingOutputParser.isPublicIpv4Address(" 4.69.0.1\t"));
        // Private, loopback, link-local, unspecified, multicast and broadcast addresses.
        for (String address : new String[] {"192.168.1.1", "10.0.0.1", "172.16.5.4", "127.0.0.1",
                "169.254.10.1", "0.0.0.0", "224.0.0.1", "255.255.255.255"}) {
            assertFalse(address, PingOutputParser.isPublicIpv4Address(address));
        }
        // Anything but four plain decimal octets from 0 to 255: ports, IPv6 and mapped forms,
        // names, leading zeros, out-of-range, missing, empty or signed octets, blanks and null.
        for (String address : new String[] {"62.115.0.1:53", "2001:db8::1", "::ffff:62.115.0.1",
                "example.net", "062.115.0.1", "62.115.0.256", "62.115.0", "62.115.0.1.1", "62..0.1",
                "62.115.0.-1", "", "  ", null}) {
            assertFalse(address, PingOutputParser.isPublicIpv4Address(address));
        }
    }
}
