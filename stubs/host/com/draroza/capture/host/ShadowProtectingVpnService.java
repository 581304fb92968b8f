// Host stand-in for VpnService.protect(DatagramSocket) and protect(int) (the framework's needs a
// hidden FileDescriptor method) and setUnderlyingNetworks (recorded instead of sent to the system).
package com.draroza.capture.host;

import android.net.Network;
import android.net.VpnService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowVpnService;

import java.net.DatagramSocket;

@Implements(VpnService.class)
public class ShadowProtectingVpnService extends ShadowVpnService {
    /** The networks last handed to setUnderlyingNetworks (null for "the default network"). */
    public static volatile Network[] underlyingNetworks;

    @Resetter
    public static void resetNetworks() {
        underlyingNetworks = null;
        ShadowVpnService.reset();
    }

    @Implementation
    protected boolean protect(DatagramSocket socket) {
        return true;
    }

    @Implementation
    protected boolean protect(int socket) {
        return true;
    }

    @Implementation
    protected boolean setUnderlyingNetworks(Network[] networks) {
        underlyingNetworks = networks;
        return true;
    }
}
