package unnamed;

import com.draroza.vpn.TrafficCaptureVpnService;

/** Finishes on the main thread a stop that a tunnel thread asked for (kind 1). */
public final class SessionStopTask implements Runnable {
    public final TrafficCaptureVpnService service;
    public final HostPingCache session;
    public final String errorMessage;
    public final byte kind;

    public SessionStopTask(TrafficCaptureVpnService service, HostPingCache session, String errorMessage, byte kind) {
        this.service = service;
        this.session = session;
        this.errorMessage = errorMessage;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (service.stateLock) {
            if (service.activeSession == session) {
                service.stopVpn(errorMessage != null ? CaptureState.error(errorMessage) : CaptureState.STOPPED, false);
            } else {
                // A newer session replaced this one; only this one's resources are released.
                service.closeSession(session);
            }
        }
    }
}
