package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Host names known per remote address: the label shown for it and its DNS aliases. Names learned
 * before the address has an entry wait in pendingSni and pendingAliases until register() creates
 * it. Changes bump version and post changeTask, which runs listener on the main thread.
 */
public final class HostNameRegistry {
    public final Object lock = new Object();
    public final HashMap<String, HostEntry> entries = new HashMap<>();
    public final HashMap<String, String> pendingSni = new HashMap<>();
    public final HashMap<String, LinkedHashSet<String>> pendingAliases = new HashMap<>();
    public final HashSet<String> lookupsRequested = new HashSet<>();
    public final AtomicLong version = new AtomicLong();
    public final Handler notifier = new Handler(Looper.getMainLooper());
    public volatile HostLookupHook lookupHook;
    public volatile Runnable listener;
    public final Runnable changeTask = () -> {
        Runnable current = listener;
        if (current != null) {
            current.run();
        }
    };

    /** Sets the label to the sniffed name; true when it changed. */
    public static boolean applySni(HostEntry entry, String host) {
        HostLabel label = entry.label;
        if (label != null && label.kind == 3 && host.equals(label.text)) {
            return false;
        }
        entry.label = new HostLabel(host, 3);
        return true;
    }

    /** Adds DNS names (at most 16) and labels an address-only entry with the first; true when anything changed. */
    public static boolean applyAliases(HostEntry entry, Set aliases) {
        boolean changed = false;
        for (Object alias : aliases) {
            String name = DnsCache.normalizeHost((String) alias);
            if (name != null && entry.aliases.size() < 16 && entry.aliases.add(name)) {
                changed = true;
            }
        }
        HostLabel label = entry.label;
        if ((label == null || label.kind < 2) && !entry.aliases.isEmpty()) {
            entry.label = new HostLabel(entry.aliases.iterator().next(), 2);
            changed = true;
        }
        return changed;
    }

    public void markChanged() {
        version.incrementAndGet();
    }

    /** Creates the entry for an address seen in traffic, taking up names that waited for it. */
    public void register(String ip) {
        String key = DnsCache.normalizeIp(ip);
        if (key == null) {
            return;
        }
        synchronized (lock) {
            if (entries.containsKey(key)) {
                return;
            }
            HostEntry entry = new HostEntry(new HostLabel(key, 1));
            entries.put(key, entry);
            LinkedHashSet<String> aliases = pendingAliases.remove(key);
            if (aliases != null) {
                applyAliases(entry, aliases);
            }
            String sni = pendingSni.remove(key);
            if (sni != null) {
                applySni(entry, sni);
            }
            markChanged();
        }
        notifier.post(changeTask);
    }

    /** The name shown for the address, or null while only the address is known. */
    public String hostFor(String ip) {
        String key = DnsCache.normalizeIp(ip);
        synchronized (lock) {
            HostEntry entry = key != null ? entries.get(key) : null;
            HostLabel label = entry != null ? entry.label : null;
            return label != null && label.kind > 1 ? label.text : null;
        }
    }
}
