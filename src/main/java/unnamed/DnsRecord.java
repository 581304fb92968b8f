package unnamed;

import java.util.List;

/**
 * One address record from a DNS answer: the name asked for, the address as text, the TTL in seconds and the type
 * (1 A, 28 AAAA). The record named after the question carries the CNAME targets that led to the address; others null.
 */
public final class DnsRecord {
    public final String name;
    public final String address;
    public final long ttl;
    public final int type;
    public final List<String> cnameTargets;

    public DnsRecord(String name, String address, long ttl, int type, List<String> cnameTargets) {
        this.name = name;
        this.address = address;
        this.ttl = ttl;
        this.type = type;
        this.cnameTargets = cnameTargets;
    }
}
