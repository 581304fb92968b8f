package unnamed;

/**
 * A connection whose requested host resolves through CNAME to a tracker target; domain is the
 * target's registrable domain, or the target itself when none can be derived.
 */
public final class CnameCloak {
    public final ConnectionRecord connection;
    public final String host;
    public final String target;
    public final String domain;

    public CnameCloak(ConnectionRecord connection, String host, String target, String domain) {
        this.connection = connection;
        this.host = host;
        this.target = target;
        this.domain = domain;
    }
}
