package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.draroza.vpn.TrafficCaptureVpnService;

/** Keeps the service's set of candidate underlying networks current and hands changes to the system. */
public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final TrafficCaptureVpnService service;

    public NetworkWatcher(TrafficCaptureVpnService service) {
        this.service = service;
    }

    @Override
    public void onAvailable(Network network) {
        synchronized (service.networksLock) {
            service.underlyingNetworks.add(network);
        }
        service.applyUnderlyingNetworks();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // A network that becomes validated or changes transport changes its score.
        service.applyUnderlyingNetworks();
    }

    @Override
    public void onLost(Network network) {
        synchronized (service.networksLock) {
            service.underlyingNetworks.remove(network);
        }
        service.applyUnderlyingNetworks();
    }
}
