package com.draroza.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.*;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.*;

/**
 * The router rules behind TCP and UDP forwarding: idle expiry and session limits, host sniffing,
 * oversized packets and the TCP close path. Expiry, limits and sniffing step a second engine by hand
 * on a made-up clock (its packets still reach the tunnel through the live session); the rest goes
 * through the service's own engine.
 */
public class ForwardingRulesTest extends TunnelTestBase {
    static final long T = 1_000_000L;
    ForwardingEngine live;
    ForwardingEngine fe;
    ServerSocket sink;
    DatagramSocket udpServer;

    @Before
    public void start() throws Exception {
        live = (ForwardingEngine) service.activeSession.hostKeys;
        // Never accepts: the kernel completes the connections and buffers what is written to them.
        sink = new ServerSocket(0, 1024, InetAddress.getLoopbackAddress());
        udpServer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        fe = new ForwardingEngine(live.tunOutput, live.protector, live.accounting, null, null, null, null);
        fe.selector = Selector.open();
        fe.tcp = new PacketRouter(fe, fe.protector, new RandomSource());
        fe.udp = new PacketRouter(fe, fe.protector, fe.dnsCache);
    }

    @After
    public void stop() throws Exception {
        fe.tcp.closeAll();
        fe.udp.closeAll();
        fe.selector.close();
        sink.close();
        udpServer.close();
    }

    static byte[] udp(int clientPort, int port, int size) {
        return UdpPacketBuilder.build(CLIENT, LOOPBACK, clientPort, port, new byte[size], size);
    }

    /** Runs the hand-stepped engine's selector at time now until a packet reaches the tunnel. */
    byte[] step(long now) throws Exception {
        for (int i = 0; i < 250; i++) {
            fe.selector.selectNow();
            Iterator<SelectionKey> keys = fe.selector.selectedKeys().iterator();
            while (keys.hasNext()) {
                SelectionKey key = keys.next();
                keys.remove();
                fe.dispatch(key, now);
            }
            byte[] p = tun.take(20);
            if (p != null) {
                return p;
            }
        }
        throw new AssertionError("no packet from the tunnel");
    }

    /** Takes a flow to the sink through the handshake (client ISN 100); returns the next server sequence. */
    long open(int clientPort) throws Exception {
        fe.handle(tcp(clientPort, sink.getLocalPort(), 100, 0, 2, ""), T);
        long seq = Ipv4Utils.readUnsignedInt(step(T), 24) + 1;
        fe.handle(tcp(clientPort, sink.getLocalPort(), 101, seq, 0x10, ""), T);
        return seq;
    }

    boolean hasTcp(int clientPort) {
        return ((Map<?, ?>) fe.tcp.sessions).containsKey(new FlowKey(CLIENT, clientPort, LOOPBACK, sink.getLocalPort()));
    }

    boolean hasUdp(int clientPort, int port) {
        return ((Map<?, ?>) fe.udp.sessions).containsKey(new FlowKey(CLIENT, clientPort, LOOPBACK, port));
    }

    static int count(PacketRouter router) {
        return ((AtomicInteger) router.sessionCount).get();
    }

    @Test
    public void idleSessionsExpireByStateAndPort() throws Exception {
        long seq = open(41001);                                            // established
        open(41002);
        fe.handle(tcp(41002, sink.getLocalPort(), 101, seq, 0x11, ""), T); // client FIN: closing
        assertEquals(0x10, step(T)[33]);
        fe.handle(tcp(41003, sink.getLocalPort(), 500, 0, 2, ""), T);      // SYN, connect never completed
        fe.tcp.expireSessions(T + 9_999);
        assertEquals(3, count(fe.tcp));
        fe.tcp.expireSessions(T + 10_000);
        assertFalse(hasTcp(41003));
        byte[] reset = step(T + 10_000);
        assertEquals(0x14, reset[33]);
        assertEquals(501, Ipv4Utils.readUnsignedInt(reset, 28));
        fe.tcp.expireSessions(T + 14_999);
        assertEquals(2, count(fe.tcp));
        fe.tcp.expireSessions(T + 15_000);
        assertFalse(hasTcp(41002));
        fe.tcp.expireSessions(T + 119_999);
        assertTrue(hasTcp(41001));
        fe.tcp.expireSessions(T + 120_000);
        assertEquals(0, count(fe.tcp));
        assertNull("only a half-open flow is reset", tun.take(200));

        int other = udpServer.getLocalPort();
        fe.handle(udp(42001, 53, 20), T);
        fe.handle(udp(42002, other, 4), T);
        fe.handle(udp(42003, other, 4), T);
        fe.handle(udp(42003, other, 4), T + 50_000);                       // activity keeps a flow alive
        fe.udp.expireSessions(T + 29_999);
        assertEquals(3, count(fe.udp));
        fe.udp.expireSessions(T + 30_000);
        assertFalse(hasUdp(42001, 53));
        fe.udp.expireSessions(T + 59_999);
        assertEquals(2, count(fe.udp));
        fe.udp.expireSessions(T + 60_000);
        assertFalse(hasUdp(42002, other));
        assertTrue(hasUdp(42003, other));
        fe.udp.expireSessions(T + 110_000);
        assertEquals(0, count(fe.udp));
    }

    @Test
    public void fullTablesEvictAHalfOpenTcpFlowFirstAndTheLeastRecentUdpFlow() throws Exception {
        open(43000);
        for (int port = 43001; port <= 43512; port++) {
            fe.handle(tcp(port, sink.getLocalPort(), 100, 0, 2, ""), T);
        }
        assertEquals(512, count(fe.tcp));
        assertTrue(hasTcp(43000));
        assertFalse(hasTcp(43001));
        assertTrue(hasTcp(43002) && hasTcp(43512));

        int port = udpServer.getLocalPort();
        for (int client = 44000; client < 44512; client++) {
            fe.handle(udp(client, port, 1), T);
        }
        fe.handle(udp(44000, port, 1), T);
        fe.handle(udp(44512, port, 1), T);
        assertEquals(512, count(fe.udp));
        assertTrue(hasUdp(44000, port) && hasUdp(44512, port));
        assertFalse(hasUdp(44001, port));
    }

    /** Sends data on an open flow to the sink, takes the ACK and returns the session. */
    TcpSession send(int clientPort, long seq, long ack, String data) throws Exception {
        fe.handle(tcp(clientPort, sink.getLocalPort(), seq, ack, 0x18, data), T);
        assertEquals(0x10, step(T)[33]);
        return (TcpSession) ((Map<?, ?>) fe.tcp.sessions).get(
                new FlowKey(CLIENT, clientPort, LOOPBACK, sink.getLocalPort()));
    }

    static String u16(int v) {
        return "" + (char) (v >>> 8) + (char) (v & 0xff);
    }

    /** A TLS 1.2 ClientHello record with an SNI extension for sni (none when null) and a groups extension. */
    static String clientHello(String sni) {
        String ext = (sni == null ? "" : u16(0) + u16(sni.length() + 5) + u16(sni.length() + 3) + "\0"
                + u16(sni.length()) + sni) + u16(10) + u16(4) + u16(2) + u16(29);
        String body = "\u0003\u0003" + new String(new char[32]) + "\0" + u16(2) + "\u0013\u0001" + "\u0001\0"
                + u16(ext.length()) + ext;
        return "\u0016\u0003\u0001" + u16(body.length() + 4) + "\u0001\0" + u16(body.length()) + body;
    }

    @Test
    public void hostSniffingWaitsForSplitHeadersAndGivesUpOnOthers() throws Exception {
        long seq = open(45001);
        String hello = clientHello("Video.Example.NET");
        TcpSession session = send(45001, 101, seq, hello.substring(0, 20));
        assertFalse(session.hostSniffed);
        assertNull(session.hostName);
        assertEquals("video.example.net", send(45001, 121, seq, hello.substring(20)).hostName);

        seq = open(45002);
        String[] parts = {"PO", "ST / HTTP/1.1\r\nAccept: */*\r\n", "hOsT:\tWWW.Example.ORG:8443 \r\n\r\n"};
        long next = 101;
        for (int i = 0; i < parts.length; i++) {
            session = send(45002, next, seq, parts[i]);
            next += parts[i].length();
            assertEquals(i == 2, session.hostSniffed);
        }
        assertEquals("www.example.org", session.hostName);

        String[] noHost = {clientHello(null), "GET / HTTP/1.1\r\nHost: example.org:99999\r\n\r\n",
                "GET / HTTP/1.1\r\nHost: [::1]:80\r\n\r\n", "SSH-2.0-OpenSSH_9.6\r\n"};
        for (int i = 0; i < noHost.length; i++) {
            seq = open(45010 + i);
            session = send(45010 + i, 101, seq, noHost[i]);
            assertTrue(session.hostSniffed);
            assertNull(noHost[i], session.hostName);
        }
    }

    @Test
    public void oversizedPacketsAndDatagramsAreDropped() throws Exception {
        int port = udpServer.getLocalPort();
        tun.inject(udp(46000, port, 1572));                                // past the tunnel's 1500-byte MTU
        await(() -> live.malformedPackets.get() == 1);
        assertEquals(0, count(live.udp));
        new Thread(() -> {
            try {
                DatagramPacket p = new DatagramPacket(new byte[64], 64);
                udpServer.receive(p);
                udpServer.send(new DatagramPacket(new byte[1473], 1473, p.getSocketAddress()));
                udpServer.send(new DatagramPacket(new byte[1472], 1472, p.getSocketAddress()));
            } catch (Exception ignored) {
            }
        }).start();
        tun.inject(udp(46000, port, 4));
        byte[] reply = tun.take(5000);
        assertNotNull(reply);
        assertEquals(1500, reply.length);
        assertEquals(1, live.oversizedDatagrams.get());
    }

    /** Handshake through the live engine (client ISN 1000); returns the next server sequence. */
    long connect(int clientPort, int port) throws Exception {
        tun.inject(tcp(clientPort, port, 1000, 0, 2, ""));
        long seq = Ipv4Utils.readUnsignedInt(next(), 24) + 1;
        tun.inject(tcp(clientPort, port, 1001, seq, 0x10, ""));
        return seq;
    }

    @Test
    public void tcpFlowsCloseFromEitherEnd() throws Exception {
        // The client closes first; the server closes on end of stream.
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                for (int i = 0; i < 2; i++) {
                    Socket s = server.accept();
                    if (i == 0) {
                        while (s.getInputStream().read() >= 0) {
                        }
                    }
                    s.close();
                }
            } catch (Exception ignored) {
            }
        }).start();
        int port = server.getLocalPort();
        long seq = connect(47001, port);
        tun.inject(tcp(47001, port, 1001, seq, 0x11, ""));
        byte[] ack = next();
        assertEquals(0x10, ack[33]);
        assertEquals(1002, Ipv4Utils.readUnsignedInt(ack, 28));
        byte[] fin = next();
        assertEquals(0x11, fin[33]);
        assertEquals(seq, Ipv4Utils.readUnsignedInt(fin, 24));
        tun.inject(tcp(47001, port, 1002, seq + 1, 0x10, ""));
        await(() -> count(live.tcp) == 0);

        // The server closes first: FIN to the client, its ACK, then its FIN.
        seq = connect(47002, port);
        fin = next();
        assertEquals(0x11, fin[33]);
        tun.inject(tcp(47002, port, 1001, seq + 1, 0x10, ""));
        tun.inject(tcp(47002, port, 1001, seq + 1, 0x11, ""));
        ack = next();
        assertEquals(0x10, ack[33]);
        assertEquals(1002, Ipv4Utils.readUnsignedInt(ack, 28));
        await(() -> count(live.tcp) == 0);
        server.close();
    }
}
