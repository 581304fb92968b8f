// Host stand-in for ConnectivityManager.getConnectionOwnerUid: answers from the flows a test or run
// declares with declareOwner (Robolectric's ConnectivityManager has no socket table).
package com.draroza.capture.host;

import android.net.ConnectivityManager;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentHashMap;

@Implements(ConnectivityManager.class)
public class ShadowOwnerConnectivityManager extends ShadowConnectivityManager {
    private static final ConcurrentHashMap<String, Integer> owners = new ConcurrentHashMap<>();

    /** Says which uid opened the socket with this protocol and local and remote ends. */
    public static void declareOwner(int protocol, InetSocketAddress local, InetSocketAddress remote, int uid) {
        owners.put(key(protocol, local, remote), uid);
    }

    @Resetter
    public static void resetOwners() {
        owners.clear();
        ShadowConnectivityManager.reset();
    }

    private static String key(int protocol, InetSocketAddress local, InetSocketAddress remote) {
        return protocol + " " + local.getAddress().getHostAddress() + ":" + local.getPort() + " "
                + remote.getAddress().getHostAddress() + ":" + remote.getPort();
    }

    @Implementation
    protected int getConnectionOwnerUid(int protocol, InetSocketAddress local, InetSocketAddress remote) {
        Integer uid = owners.get(key(protocol, local, remote));
        return uid != null ? uid : Process.INVALID_UID;
    }
}
