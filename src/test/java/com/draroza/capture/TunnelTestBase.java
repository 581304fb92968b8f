/*
 * Starts TrafficCaptureVpnService under Robolectric with the tunnel, builder, protection and
 * connectivity shadows, and hands subclasses the tunnel device the service opened. Tests write
 * packets from tcp() into that device and read what the service sends back with next(); await
 * polls for effects that the service's forwarding threads bring about later.
 */
package com.draroza.capture;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.draroza.capture.host.*;
import com.draroza.vpn.TrafficCaptureVpnService;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TcpPacketBuilder;

/** The capture service started through onStartCommand on the tunnel stand-in, as the capture tests share it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTunOs.class, ShadowTunBuilder.class, ShadowProtectingVpnService.class,
        ShadowOwnerConnectivityManager.class})
public abstract class TunnelTestBase {
    static final int CLIENT = 0x0ad7ad01; // 10.215.173.1, the tunnel's own address
    // Destination of every packet tcp() builds.
    static final int LOOPBACK = 0x7f000001;
    TrafficCaptureVpnService service;
    TunDevice tun;

    @Before
    public void startService() throws Exception {
        // Reset before the service starts, so that TunDevice.current afterwards is this service's
        // device and not one left by an earlier test.
        TunDevice.reset();
        service = Robolectric.buildService(TrafficCaptureVpnService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        tun = TunDevice.current;
    }

    @After
    public void destroyService() throws Exception {
        service.onDestroy();
    }

    static byte[] tcp(int clientPort, int port, long seq, long ack, int flags, String data) {
        // ISO-8859-1 maps each char up to U+00FF to one byte, so the payload length equals
        // data.length().
        byte[] p = data.getBytes(StandardCharsets.ISO_8859_1);
        return TcpPacketBuilder.build(CLIENT, LOOPBACK, clientPort, port, seq, ack, flags, 65535, p, p.length);
    }

    /** The next packet the service wrote to the tunnel. */
    byte[] next() throws Exception {
        // A null from take means nothing arrived in time; the assertion turns that into a test
        // failure.
        byte[] p = tun.take(5000);
        assertNotNull("no packet from the tunnel", p);
        return p;
    }

    /** Waits up to ten seconds for the forwarding threads to bring about condition. */
    static void await(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a passed deadline fails with an assertion and not
        // silently.
        assertTrue(condition.getAsBoolean());
    }
}
