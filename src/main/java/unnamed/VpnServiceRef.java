package unnamed;

/** Holds the VPN service whose protect() keeps forwarded sockets out of the tunnel. */
public final class VpnServiceRef {
    public final Object service;

    public VpnServiceRef(Object service) {
        this.service = service;
    }
}
