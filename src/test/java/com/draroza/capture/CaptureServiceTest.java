/*
 * Drives the capture VPN service end to end. Each test injects hand-built IPv4 packets into the
 * tunnel, reads what the service writes back, and checks the accounting engine's per-address
 * entries and status codes. A loopback echo server is opened before every test, while the UDP
 * tests start their own echo and DNS server threads. DNS answers that pass through the tunnel are
 * expected to attach the queried name, and any CNAME chain, to the entry for the address they
 * resolve to. `service`, `tun`, `next()`, `await()`, `CLIENT`, `LOOPBACK` and the six-argument
 * `tcp()` are inherited from `TunnelTestBase`.
 */
package com.draroza.capture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.system.OsConstants;

import com.draroza.app.DraroZaApp;
import com.draroza.capture.host.*;
import com.draroza.vpn.TrafficCaptureVpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.*;

/**
 * The capture jobs through the service and the tunnel stand-in: start, TCP and UDP forwarding to
 * servers on 127.0.0.1, DNS answers naming later flows, the owner app, underlying networks, stop,
 * revoke and a fatal tunnel error.
 */
public class CaptureServiceTest extends TunnelTestBase {
    /**
     * Accounting engine of the app that owns the service; its `entries` map is keyed by IP string
     * and read under `engine.lock`.
     */
    AccountingEngine engine;
    ServerSocket echo;

    @Before
    public void start() throws Exception {
        engine = DraroZaApp.getInstance(service).accountingEngine;
        // Port 0 takes any free port on loopback. The thread below accepts exactly one connection,
        // echoes it until end of stream and then exits, so each test can echo only one TCP flow.
        echo = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket s = echo.accept()) {
                InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream();
                byte[] b = new byte[4096]; int n;
                while ((n = in.read(b)) > 0) out.write(b, 0, n);
            } catch (Exception ignored) {}
        }).start();
    }

    @After
    public void stop() throws Exception {
        // Closing the listener also ends the echo thread if it is still blocked in `accept()`; its
        // exception is swallowed.
        echo.close();
    }

    /**
     * Returns null until the service has accounted a flow to `ip`; the lock is held because the
     * entry map is shared with the service.
     */
    TrackedEntry entry(String ip) {
        synchronized (engine.lock) {
            return engine.entries.get(ip);
        }
    }

    /**
     * Client port is fixed at 40000, which `labelsFlowsWithTheOwningApp` relies on when it
     * declares the flow's owner.
     */
    static byte[] tcp(int dstPort, long seq, long ack, int flags, String data) {
        return tcp(40000, dstPort, seq, ack, flags, data);
    }

    @Test
    public void startsTunnelAndForwardsTcpWithHostName() throws Exception {
        // Expected tunnel setup: one /32 address, a default route for all IPv4, a 1500-byte MTU,
        // and the app's own package excluded so its outgoing sockets bypass the tunnel.
        assertEquals(Arrays.asList("10.215.173.1/32"), tun.addresses);
        assertEquals(Arrays.asList("0.0.0.0/0"), tun.routes);
        assertEquals(1500, tun.mtu);
        assertEquals(Arrays.asList("com.draroza"), tun.disallowedApplications);
        assertFalse(tun.dnsServers.isEmpty());
        // Code 4 is held while the session runs; the stop, revoke and error tests expect 5, 6 and
        // 7 after it.
        assertEquals(4, engine.status().state.code);
        assertTrue(TrafficCaptureVpnService.running.get());
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("traffic_capture_vpn_channel", shadowOf(service).getLastForegroundNotification().getChannelId());

        int port = echo.getLocalPort();
        // Flags 2 is SYN, with client ISN 1000.
        tun.inject(tcp(port, 1000, 0, 2, ""));
        byte[] synAck = next();
        // Byte 33 is the TCP flags byte (20-byte IPv4 header plus 13), and 0x12 is SYN+ACK; the
        // acknowledgment at offset 28 must be 1000 + 1.
        assertEquals(0x12, synAck[33]);
        assertEquals(1001, Ipv4Utils.readUnsignedInt(synAck, 28));
        // The server's ISN is at offset 24; the SYN uses one sequence number, so the client
        // acknowledges ISN + 1.
        long serverSeq = Ipv4Utils.readUnsignedInt(synAck, 24) + 1;
        tun.inject(tcp(port, 1001, serverSeq, 0x10, ""));
        // The mixed-case Host header with a port must end up as the entry's hostname
        // "example.com".
        String request = "GET / HTTP/1.1\r\nHost: Example.COM:8080\r\n\r\n";
        tun.inject(tcp(port, 1001, serverSeq, 0x18, request));
        StringBuilder echoed = new StringBuilder();
        long deadline = System.currentTimeMillis() + 5000;
        // The echo can arrive split over several packets, so payloads are gathered until the whole
        // 42-byte request is back or 5 s pass.
        while (echoed.length() < request.length() && System.currentTimeMillis() < deadline) {
            byte[] p = next();
            // Payload starts after 40 bytes of IPv4 and TCP headers without options.
            int len = p.length - 40;
            echoed.append(new String(p, 40, len, StandardCharsets.ISO_8859_1));
        }
        assertEquals(request, echoed.toString());
        // Sent bytes are three 40-byte client packets (SYN, ACK, data) plus the payload: 40 + 40 +
        // 40 + 42 = 162. Received counts a 44-byte SYN-ACK, an ACK and a data packet plus the
        // payload, and may be larger if the echo is split.
        await(() -> entry("127.0.0.1") != null && entry("127.0.0.1").sentBytes >= 40 + 40 + 40 + request.length()
                && entry("127.0.0.1").receivedBytes >= 44 + 40 + 40 + request.length());
        TrackedEntry entry = entry("127.0.0.1");
        assertEquals("example.com", entry.hostname);
        assertEquals(1, entry.calls);
        assertEquals(40 + 40 + 40 + request.length(), entry.sentBytes);
        assertTrue(entry.receivedBytes >= 44 + 40 + 40 + request.length());
    }

    static byte[] udp(int dst, int dstPort, byte[] payload) {
        return UdpPacketBuilder.build(CLIENT, dst, 40001, dstPort, payload, payload.length);
    }

    @Test
    public void forwardsUdpAndNamesLaterFlowsFromDnsAnswers() throws Exception {
        DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        DatagramSocket dns = new DatagramSocket(53, InetAddress.getByName("127.0.0.35"));
        new Thread(() -> {
            try {
                byte[] b = new byte[512];
                // Echoes exactly two datagrams, "ping" and then "again".
                for (int i = 0; i < 2; i++) {
                    DatagramPacket p = new DatagramPacket(b, b.length);
                    server.receive(p);
                    server.send(new DatagramPacket(b, p.getLength(), p.getSocketAddress()));
                }
            } catch (Exception ignored) {}
        }).start();
        new Thread(() -> {
            try {
                byte[] b = new byte[512];
                DatagramPacket p = new DatagramPacket(b, b.length);
                dns.receive(p);
                // The answer is built from the exact query bytes, so its ID and question match the
                // query.
                byte[] answer = dnsAnswer(Arrays.copyOf(b, p.getLength()));
                dns.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
            } catch (Exception ignored) {}
        }).start();
        int port = server.getLocalPort();
        tun.inject(udp(LOOPBACK, port, "ping".getBytes()));
        byte[] reply = tun.take(5000);
        assertNotNull(reply);
        // Reply payload starts after the 20-byte IPv4 and 8-byte UDP headers; the source port at
        // offset 20 must be the server's port.
        assertEquals("ping", new String(reply, 28, reply.length - 28));
        assertEquals(port, Ipv4Utils.readUnsignedShort(reply, 20));

        tun.inject(udp(0x7f000023, 53, dnsQuery("echo.test")));
        assertNotNull(tun.take(5000));
        // A new client port, 40002, makes a second flow, which raises `calls` to 2 and is named
        // from the DNS answer.
        tun.inject(UdpPacketBuilder.build(CLIENT, LOOPBACK, 40002, port, "again".getBytes(), 5));
        assertNotNull(tun.take(5000));
        await(() -> entry("127.0.0.1").calls >= 2 && entry("127.0.0.1").hostname != null);
        assertEquals(2, entry("127.0.0.1").calls);
        assertEquals("echo.test", entry("127.0.0.1").hostname);
        server.close();
        dns.close();
    }

    @Test
    public void cnameChainOfADnsAnswerReachesTheEntryAndTheSummary() throws Exception {
        // The answer reads telemetry.example.org CNAME collector.doubleclick.net, then an A record
        // for 127.0.0.1. The entry keeps the queried name in `cnameChain` and the target in
        // `cnameTargets`.
        DatagramSocket dns = dnsServer("collector.doubleclick.net");
        tun.inject(udp(0x7f000023, 53, dnsQuery("telemetry.example.org")));
        assertNotNull(tun.take(5000));
        tun.inject(tcp(echo.getLocalPort(), 1000, 0, 2, ""));
        assertNotNull(tun.take(5000));
        await(() -> entry("127.0.0.1") != null);
        assertEquals(Arrays.asList("telemetry.example.org"), new java.util.ArrayList<>(entry("127.0.0.1").cnameChain));
        assertEquals(Arrays.asList("collector.doubleclick.net"),
                new java.util.ArrayList<>(entry("127.0.0.1").cnameTargets));
        // The snapshot is taken after `save()`, and the analyzer is expected to count exactly one
        // CNAME-cloaked flow in it.
        engine.save();
        EngineSnapshot snapshot = engine.getSnapshot();
        assertEquals(1, NetworkPrivacyAnalyzer.buildObservedSignals(snapshot.flows, 0, 0, 0, null).cnameCloakedCount);
        dns.close();
    }

    @Test
    public void stopActionClosesTheSession() throws Exception {
        // A stop intent must close the tunnel, set code 5 and clear the running flag.
        service.onStartCommand(new Intent("com.draroza.vpn.ACTION_STOP"), 0, 2);
        assertEquals(5, engine.status().state.code);
        assertFalse(tun.isOpen());
        assertFalse(TrafficCaptureVpnService.running.get());
    }

    @Test
    public void revokeRecordsRevoked() throws Exception {
        service.onRevoke();
        assertEquals(6, engine.status().state.code);
        assertFalse(tun.isOpen());
    }

    @Test
    public void fatalTunnelErrorStopsWithError() throws Exception {
        // Closing the descriptor makes tunnel I/O fail. The wait idles the main looper on every
        // poll so work posted there runs before the state is checked.
        tun.descriptor.close();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return engine.status().state.code != 4;
        });
        assertEquals(7, engine.status().state.code);
        assertFalse(TrafficCaptureVpnService.running.get());
    }

    @Test
    public void labelsFlowsWithTheOwningApp() throws Exception {
        int port = echo.getLocalPort();
        // Uid 1010123 owns the TCP flow from `CLIENT`:40000 to loopback, matching what `tcp()`
        // sends.
        ShadowOwnerConnectivityManager.declareOwner(OsConstants.IPPROTO_TCP,
                new InetSocketAddress(FlowKey.toInetAddress(CLIENT), 40000),
                new InetSocketAddress(FlowKey.toInetAddress(LOOPBACK), port), 1010123);
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.example.chat";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The double space in "Chat  App" must collapse to "Chat App" in the entry's app list.
        info.applicationInfo.nonLocalizedLabel = "Chat  App";
        shadowOf(service.getPackageManager()).installPackage(info);
        shadowOf(service.getPackageManager()).setPackagesForUid(1010123, "com.example.chat");
        tun.inject(tcp(port, 5000, 0, 2, ""));
        assertNotNull(tun.take(5000));
        await(() -> entry("127.0.0.1") != null && entry("127.0.0.1").apps.contains("Chat App"));
    }

    @Test
    public void handsUnderlyingNetworksToTheSystemByScore() throws Exception {
        android.net.ConnectivityManager cm = service.getSystemService(android.net.ConnectivityManager.class);
        android.net.Network cell = org.robolectric.shadows.ShadowNetwork.newInstance(11);
        android.net.Network eth = org.robolectric.shadows.ShadowNetwork.newInstance(12);
        android.net.Network wifi = org.robolectric.shadows.ShadowNetwork.newInstance(13);
        // Each pair is a transport and whether it is validated. Validated Wi-Fi and cellular come
        // before unvalidated Ethernet, with Wi-Fi first; losing Wi-Fi leaves [cell, eth].
        int[][] kinds = {{android.net.NetworkCapabilities.TRANSPORT_CELLULAR, 1}, {android.net.NetworkCapabilities.TRANSPORT_ETHERNET, 0}, {android.net.NetworkCapabilities.TRANSPORT_WIFI, 1}};
        android.net.Network[] nets = {cell, eth, wifi};
        for (int i = 0; i < 3; i++) {
            android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(kinds[i][0]);
            if (kinds[i][1] == 1) shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(nets[i], caps);
            service.networkCallback.onAvailable(nets[i]);
        }
        assertArrayEquals(new android.net.Network[]{wifi, cell, eth}, ShadowProtectingVpnService.underlyingNetworks);
        service.networkCallback.onLost(wifi);
        assertArrayEquals(new android.net.Network[]{cell, eth}, ShadowProtectingVpnService.underlyingNetworks);
    }

    @Test
    public void resetsUnknownFlowsAndCountsMalformedPackets() throws Exception {
        // The session's `hostKeys` holds the `ForwardingEngine` whose malformed-packet counter is
        // checked.
        ForwardingEngine forwarding = (ForwardingEngine) service.activeSession.hostKeys;
        // A bare ACK for an unknown flow gets RST (flag 4), whose sequence is the ACK's
        // acknowledgment, 4242.
        tun.inject(tcp(echo.getLocalPort(), 900, 4242, 0x10, ""));
        byte[] reset = next();
        assertEquals(4, reset[33]);
        assertEquals(4242, Ipv4Utils.readUnsignedInt(reset, 24));
        // A FIN with two data bytes at sequence 900 gets RST+ACK (0x14), acknowledging 900 + 2 + 1
        // = 903.
        tun.inject(tcp(echo.getLocalPort(), 900, 0, 0x01, "xy"));
        reset = next();
        assertEquals(0x14, reset[33]);
        assertEquals(903, Ipv4Utils.readUnsignedInt(reset, 28));
        // Truncated to 30 bytes with the IPv4 total length set to match, this leaves only 10 bytes
        // of TCP header. The 4-byte packet whose first nibble is 6 is the second malformed one, so
        // exactly 2 are counted.
        byte[] shortTcp = Arrays.copyOf(tcp(echo.getLocalPort(), 1, 0, 2, ""), 30);
        Ipv4Utils.writeShort(shortTcp, 2, 30);
        tun.inject(shortTcp);
        tun.inject(new byte[]{0x60, 0, 0, 0});
        await(() -> forwarding.malformedPackets.get() >= 2);
        assertEquals(2, forwarding.malformedPackets.get());
    }

    /** A DNS server on 127.0.0.35:53 that answers one query with dnsAnswer(query, cnames). */
    static DatagramSocket dnsServer(String... cnames) throws Exception {
        // Binds the same address and port as `forwardsUdpAndNamesLaterFlowsFromDnsAnswers`, so the
        // caller must close the returned socket.
        DatagramSocket dns = new DatagramSocket(53, InetAddress.getByName("127.0.0.35"));
        new Thread(() -> {
            try {
                byte[] b = new byte[512];
                DatagramPacket p = new DatagramPacket(b, b.length);
                dns.receive(p);
                byte[] answer = dnsAnswer(Arrays.copyOf(b, p.getLength()), cnames);
                dns.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
            } catch (Exception ignored) {}
        }).start();
        return dns;
    }

    /** A DNS query for one A record of name. */
    static byte[] dnsQuery(String name) {
        // Header: ID 0x1234, flags 0x0100 (recursion desired), one question and zero other
        // records.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x12); out.write(0x34); out.write(0x01); out.write(0x00);
        out.write(0); out.write(1); out.write(0); out.write(0); out.write(0); out.write(0); out.write(0); out.write(0);
        // Labels are length-prefixed with `String.length()` as the byte count, which holds only
        // for ASCII names.
        for (String label : name.split("\\.")) {
            out.write(label.length());
            out.write(label.getBytes(), 0, label.length());
        }
        out.write(0);
        // The zero byte ends the name; QTYPE 1 (A) and QCLASS 1 (IN) follow.
        out.write(0); out.write(1); out.write(0); out.write(1);
        return out.toByteArray();
    }

    /** The query with QR set, a CNAME answer to each of cnames in turn, then one A answer, 127.0.0.1, for the last name. */
    static byte[] dnsAnswer(byte[] query, String... cnames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query, 0, 2);
        // Flags 0x8180 set QR, RD and RA; QDCOUNT is copied, and ANCOUNT is 1 + `cnames.length`
        // written in one byte.
        out.write(0x81); out.write(0x80);
        out.write(query, 4, 2);
        out.write(0); out.write(1 + cnames.length);
        out.write(0); out.write(0); out.write(0); out.write(0);
        out.write(query, 12, query.length - 12);
        // Offset 12 is where the question name starts; each record names its owner by a
        // compression pointer (0xc0, offset), which only reaches offsets below 256.
        int owner = 12;
        for (String cname : cnames) {
            byte[] target = dnsQuery(cname);
            out.write(0xc0); out.write(owner);
            // Type 5 (CNAME), class IN, TTL 0x012c = 300 s. The rdata is the encoded name from
            // `dnsQuery()` without its 12-byte header and 4-byte type/class, e.g. 43 - 16 = 27
            // bytes for collector.doubleclick.net.
            out.write(0); out.write(5); out.write(0); out.write(1);
            out.write(0); out.write(0); out.write(1); out.write(0x2c);
            out.write(0); out.write(target.length - 16);
            // Records where this target name starts, so the next record's owner pointer refers to
            // it.
            owner = out.size();
            out.write(target, 12, target.length - 16);
        }
        // The closing A record for the last name in the chain: type 1, class IN, TTL 300 s, 4
        // bytes of rdata.
        out.write(0xc0); out.write(owner);
        out.write(0); out.write(1); out.write(0); out.write(1);
        out.write(0); out.write(0); out.write(1); out.write(0x2c);
        out.write(0); out.write(4);
        out.write(127); out.write(0); out.write(0); out.write(1);
        return out.toByteArray();
    }
}
