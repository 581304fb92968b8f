package unnamed;

/** Outcome of sniffing a host name from a connection's first bytes: status 0 none, 1 found, 2 need more bytes. */
public final class SniffResult {
    public static final SniffResult NOT_FOUND = new SniffResult(null, 0);
    public static final SniffResult INCOMPLETE = new SniffResult(null, 2);

    public final String host;
    public final int status;

    public SniffResult(String host, int status) {
        this.host = host;
        this.status = status;
    }
}
