// Host stand-in for VpnService.Builder: records the configuration and lets establish() hand out a
// TunDevice (the framework's version needs Android-only InetAddress methods and the system server).
package com.draroza.capture.host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(VpnService.Builder.class)
public class ShadowTunBuilder {
    @RealObject
    protected VpnService.Builder realBuilder;

    private final List<String> addresses = new ArrayList<>();
    private final List<String> routes = new ArrayList<>();
    private final List<String> dnsServers = new ArrayList<>();
    private final List<String> disallowed = new ArrayList<>();

    /**
     * Any string is kept here; the framework's addAddress rejects an invalid address with
     * IllegalArgumentException.
     */
    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        addresses.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        dnsServers.add(address);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        disallowed.add(packageName);
        return realBuilder;
    }

    /**
     * Always hands out a device; the framework's establish returns null when the app is not
     * prepared or has been revoked.
     */
    @Implementation
    protected ParcelFileDescriptor establish() {
        try {
            TunDevice device = new TunDevice();
            Object config = ReflectionHelpers.getField(realBuilder, "mConfig");
            device.mtu = ReflectionHelpers.getField(config, "mtu");
            device.addresses.addAll(addresses);
            device.routes.addAll(routes);
            device.dnsServers.addAll(dnsServers);
            device.disallowedApplications.addAll(disallowed);
            synchronized (TunDevice.LOCK) {
                TunDevice.devices.put(device.fd, device);
                TunDevice.current = device;
            }
            return device.descriptor;
        } catch (IOException error) {
            throw new IllegalStateException(error);
        }
    }
}
