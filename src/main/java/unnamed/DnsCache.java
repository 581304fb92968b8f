package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

/** Address-to-host-name cache filled from the DNS answers the tunnel forwards. */
public final class DnsCache {
    public static final int MAX_ENTRIES = 2048;
    public static final int MAX_NAMES = 16;
    /** Answers are kept at least this long, so a flow opened after a short TTL still gets its name. */
    public static final long MIN_TTL_MS = 60000L;

    public final LinkedHashMap<String, DnsEntry> entries = new LinkedHashMap<>(64, 0.75f, true);

    /** Returns the canonical text of an IPv4 or IPv6 literal, or null for anything else. Never queries DNS. */
    public static String normalizeIp(String text) {
        if (text == null) {
            return null;
        }
        String ip = text.trim();
        if (ip.isEmpty() || ip.length() > 45) {
            return null;
        }
        if (ip.indexOf(':') < 0) {
            String[] parts = ip.split("\\.", -1);
            if (parts.length != 4) {
                return null;
            }
            StringBuilder out = new StringBuilder(15);
            for (String part : parts) {
                if (part.isEmpty() || part.length() > 3) {
                    return null;
                }
                for (int i = 0; i < part.length(); i++) {
                    if (part.charAt(i) < '0' || part.charAt(i) > '9') {
                        return null;
                    }
                }
                int value = Integer.parseInt(part);
                if (value > 255) {
                    return null;
                }
                out.append(out.length() == 0 ? "" : ".").append(value);
            }
            return out.toString();
        }
        for (int i = 0; i < ip.length(); i++) {
            char c = ip.charAt(i);
            if (Character.digit(c, 16) < 0 && c != ':' && c != '.') {
                return null;
            }
        }
        try {
            // Only hex digits, colons and dots reach here, so this parses a literal and never resolves.
            return InetAddress.getByName(ip).getHostAddress().toLowerCase(Locale.ROOT);
        } catch (UnknownHostException | RuntimeException error) {
            return null;
        }
    }

    /** Returns the lower-cased host name without a trailing dot, or null when it is blank, an IP literal or not a valid name. */
    public static String normalizeHost(String text) {
        if (text == null) {
            return null;
        }
        byte[] bytes = text.trim().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        String host = SniffUtils.decodeHostName(bytes, 0, bytes.length);
        if (host == null || normalizeIp(host) != null) {
            return null;
        }
        return host;
    }

    /** The names recorded for the address, or null when there are none or they have expired. */
    public synchronized DnsEntry lookup(String ip, long now) {
        String key = normalizeIp(ip);
        DnsEntry entry = key != null ? entries.get(key) : null;
        if (entry == null) {
            return null;
        }
        if (now >= entry.expiresAt) {
            entries.remove(key);
            return null;
        }
        return new DnsEntry(new LinkedHashSet<>(entry.hostNames), entry.expiresAt);
    }

    /** Records that name resolved to address (A or AAAA records only). */
    public synchronized void recordAnswer(String name, String address, long ttlSeconds, long now, int type) {
        if (type != 1 && type != 28) {
            return;
        }
        String key = normalizeIp(address);
        String host = normalizeHost(name);
        if (key == null || host == null) {
            return;
        }
        long expiresAt = now + Math.max(MIN_TTL_MS, Math.min(ttlSeconds, 86400L) * 1000L);
        DnsEntry entry = entries.get(key);
        if (entry == null || now >= entry.expiresAt) {
            entry = new DnsEntry(new LinkedHashSet<>(), expiresAt);
            entries.put(key, entry);
        }
        entry.expiresAt = Math.max(entry.expiresAt, expiresAt);
        if (entry.hostNames.size() < MAX_NAMES) {
            entry.hostNames.add(host);
        }
        if (entries.size() > MAX_ENTRIES) {
            entries.remove(entries.keySet().iterator().next());
        }
    }
}
