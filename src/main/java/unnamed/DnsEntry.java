package unnamed;

import java.util.LinkedHashSet;

/** The host names DNS answers gave for one address, and when they expire. */
public final class DnsEntry {
    public final LinkedHashSet<String> hostNames;
    public long expiresAt;

    public DnsEntry(LinkedHashSet<String> hostNames, long expiresAt) {
        this.hostNames = hostNames;
        this.expiresAt = expiresAt;
    }
}
