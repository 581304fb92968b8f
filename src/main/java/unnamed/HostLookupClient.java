package unnamed;

/** Looks up who owns an address, given the host name seen for it. */
public interface HostLookupClient {
    void lookup(String ip, String host, HostLookupCallback callback);
}
