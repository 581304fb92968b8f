// Host stand-in for the Android TUN device and the kernel pipes a VPN session uses: the far end of
// the tunnel is this object, which a test or run writes IPv4 packets into and reads answers from.
package com.draroza.capture.host;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class TunDevice {
    /** Guards every device and pipe; waiters are woken on each change. */
    public static final Object LOCK = new Object();
    /** The device the last establish() built. */
    public static volatile TunDevice current;

    static final Map<FileDescriptor, TunDevice> devices = new IdentityHashMap<>();
    static final Map<FileDescriptor, Pipe> pipes = new IdentityHashMap<>();

    public final ParcelFileDescriptor descriptor;
    public final FileDescriptor fd;
    /** What the service configured through VpnService.Builder. */
    public final List<String> addresses = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public final List<String> dnsServers = new ArrayList<>();
    public final List<String> disallowedApplications = new ArrayList<>();
    public int mtu;

    final ArrayDeque<byte[]> toApp = new ArrayDeque<>();
    final ArrayDeque<byte[]> fromApp = new ArrayDeque<>();

    TunDevice() throws IOException {
        File file = File.createTempFile("tun", ".dev");
        file.deleteOnExit();
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        fd = descriptor.getFileDescriptor();
    }

    /** Sends one packet into the tunnel, as an app on the device would. */
    public void inject(byte[] packet) {
        synchronized (LOCK) {
            toApp.add(packet.clone());
            LOCK.notifyAll();
        }
    }

    /** The next packet the service wrote to the tunnel, or null after timeoutMs. */
    public byte[] take(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (LOCK) {
            while (fromApp.isEmpty()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                LOCK.wait(left);
            }
            return fromApp.poll();
        }
    }

    /** True while the service has not closed its descriptor. */
    public boolean isOpen() {
        return fd.valid();
    }

    /** Forgets every device and pipe (between tests). */
    public static void reset() {
        synchronized (LOCK) {
            devices.clear();
            pipes.clear();
            current = null;
        }
    }

    /** A kernel pipe: a count of unread bytes (the session only ever writes single wakeup bytes). */
    static final class Pipe {
        final FileDescriptor readEnd = new FileDescriptor();
        final FileDescriptor writeEnd = new FileDescriptor();
        final ArrayDeque<Byte> bytes = new ArrayDeque<>();
        boolean readClosed;
        boolean writeClosed;
    }
}
