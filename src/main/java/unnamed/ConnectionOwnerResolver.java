/*
 * Turns a captured TCP or UDP endpoint pair into a readable owner name. format checks the
 * protocol, ports and API level, asks queryOwnerUid for the owning UID (with two extra lookups for
 * UDP), and then consults ownerCache under cacheLock before doing any PackageManager work. On a
 * miss, the name comes from a fixed table of system app ids, then from application labels of the
 * UID's packages, then from the UID's own name. The outcome, null included, is stored with a TTL.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Process;
import android.system.OsConstants;

import com.draroza.vpn.TrafficCaptureVpnService;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Resolves a display name for the app that owns a captured TCP or UDP connection,
 * using ConnectivityManager.getConnectionOwnerUid() (Android 10+).
 * Results are cached per UID.
 */
public final class ConnectionOwnerResolver implements TextFormatter {
    public static final InetAddress anyAddress;

    /**
     * Wildcard address with port 0, passed as the unspecified remote endpoint in both UDP
     * fallbacks.
     */
    public static final InetSocketAddress anySocketAddress;

    /**
     * Maps a UID to its OwnerCacheEntry; every get and put on it happens inside synchronized
     * (cacheLock).
     */
    public final UidCache ownerCache = new UidCache(64, 0.75f, true, (byte) 0);

    public final Object cacheLock = new Object();

    /**
     * Source of packageManager and connectivityManager; each use here checks them for null first.
     */
    public final SystemServices systemServices;

    public ConnectionOwnerResolver(TrafficCaptureVpnService vpnService) {
        Context context;
        // The application context is preferred; the service itself is the fallback when that is
        // null.
        context = vpnService.getApplicationContext();
        this.systemServices = new SystemServices(context != null ? context : vpnService);
    }

    public static InetAddress toInetAddress(int ip) {
        // Packs the int big-endian, high byte first: 0xC0A80001 becomes bytes C0 A8 00 01, that is
        // 192.168.0.1.
        byte[] bytes = new byte[]{(byte) ((ip >>> 24) & 0xFF), (byte) ((ip >>> 16) & 0xFF),
                (byte) ((ip >>> 8) & 0xFF), (byte) (ip & 0xFF)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (java.net.UnknownHostException error) {
            // getByAddress fails only on an illegal array length, which four bytes cannot hit.
            throw new IllegalStateException("Unexpected IPv4 byte length error", error);
        }
    }

    /**
     * Collapses each run of control or whitespace characters into one space and drops leading and
     * trailing runs. For example, "  com.app \t x " becomes "com.app x". Null or all-blank input
     * gives null.
     */
    public static String normalizeWhitespace(String value) {
        if (value == null)
            return null;
        int length = value.length();
        StringBuilder normalized = new StringBuilder(length);
        boolean pendingSpace = false;
        for (int i = 0; i < length; i++) {
            char character = value.charAt(i);
            if (character <= 0x20 || Character.isWhitespace(character)) {
                // An empty builder means the run is leading, so it is skipped. A trailing run sets
                // pendingSpace, which is never flushed.
                if (normalized.length() > 0)
                    pendingSpace = true;
            } else {
                if (pendingSpace) {
                    normalized.append(' ');
                    pendingSpace = false;
                }
                normalized.append(character);
            }
        }
        if (normalized.length() == 0)
            return null;
        return normalized.toString();
    }

    /**
     * Returns a label for the owner of the connection, or null when it cannot be resolved.
     */
    @Override
    public final String format(TransportProtocol protocol, int destinationAddress,
                         int destinationPort, int sourceAddress, int sourcePort) {
        if (protocol != TransportProtocol.TCP && protocol != TransportProtocol.UDP) {
            return null;
        }
        // Ports outside 1..65535 end the call early, without touching the cache.
        if (sourcePort <= 0 || sourcePort > 65535 || destinationPort <= 0 ||
                destinationPort > 65535) {
            return null;
        }
        // getConnectionOwnerUid exists only from Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }

        // The packet's destination goes in as the local side and its source as the remote side of
        // the lookup.
        InetSocketAddress exactLocalAddress = new InetSocketAddress(toInetAddress(destinationAddress),
                destinationPort);
        InetSocketAddress remoteAddress = new InetSocketAddress(toInetAddress(sourceAddress), sourcePort);
        int resolvedUid = queryOwnerUid(protocol, exactLocalAddress, remoteAddress);
        // -2 means the lookup was refused with a SecurityException; nothing is cached and no
        // fallback runs.
        if (resolvedUid == -2) {
            return null;
        }

        if (resolvedUid < 0 && protocol == TransportProtocol.UDP) {
            // Unconnected UDP sockets have no remote peer: retry with an unspecified remote,
            // then also with a wildcard local address
            resolvedUid = queryOwnerUid(protocol, exactLocalAddress, anySocketAddress);
            if (resolvedUid == -2) {
                return null;
            }
            if (resolvedUid < 0) {
                InetSocketAddress wildcardLocal = new InetSocketAddress(anyAddress, destinationPort);
                resolvedUid = queryOwnerUid(protocol, wildcardLocal, anySocketAddress);
                // A -2 from this third lookup is folded into -1 as well, so it ends in the null
                // return below rather than returning early.
                if (resolvedUid < 0) {
                    resolvedUid = -1;
                }
            }
        }
        if (resolvedUid < 0) {
            return null;
        }

        long currentTime = 0L;
        try {
            currentTime = System.currentTimeMillis();
        } catch (RuntimeException ignored) {
            currentTime = System.currentTimeMillis();
        }

        String cachedOwner = null;
        boolean cacheHit = false;
        synchronized (cacheLock) {
            OwnerCacheEntry cachedEntry = (OwnerCacheEntry) ownerCache.get(resolvedUid);
            // An entry is fresh while its age is under its ttl and the clock has not gone back
            // past its timestamp. One stored at 1000 with ttl 15000 serves hits through 15999.
            if (cachedEntry != null && currentTime >= cachedEntry.timestamp &&
                    (currentTime - cachedEntry.timestamp) < cachedEntry.ttl) {
                cacheHit = true;
                cachedOwner = cachedEntry.value;
            }
        }
        // A cached null also counts as a hit, so an unresolved UID is not looked up again until
        // its short TTL runs out.
        if (cacheHit) {
            return cachedOwner;
        }

        String owner = null;
        String label = null;
        String[] packageNames = null;
        String shareLabel = null;
        String resolvedName = null;
        ArrayList<String> normalizedPackages;
        String[] uniquePackages = null;
        int index;
        // Removes the per-user part of the UID: 1010123 % 100000 gives 10123, so the same app in
        // every user maps to one app id.
        int appId = resolvedUid % 100000;

        // Well-known system app ids
        switch (appId) {
            case 0:
            case Process.SYSTEM_UID:
                label = "Android System";
                break;
            case Process.PHONE_UID:
                label = "Phone Services";
                break;
            case 1002:
                label = "Bluetooth";
                break;
            case 1010:
                label = "Wi-Fi System";
                break;
            case 1013:
                label = "Media Services";
                break;
            case 1051:
            case 1052:
            case 1068:
            case 1073:
                label = "Network Stack";
                break;
            case 2000:
                label = "ADB Shell";
                break;
            default:
                label = null;
                break;
        }
        // A table hit skips PackageManager entirely.
        if (label != null) {
            owner = label;
        } else {
            try {
                PackageManager packageManager = (PackageManager) systemServices.packageManager;
                if (packageManager != null) {
                    packageNames = packageManager.getPackagesForUid(resolvedUid);
                } else {
                    packageNames = null;
                }
            } catch (RuntimeException ignored) {
                packageNames = null;
            }
            // Blank package names are dropped after normalizing; uniquePackages stays null when
            // none remain.
            if (packageNames != null && packageNames.length > 0) {
                normalizedPackages = new ArrayList<>(packageNames.length);
                for (index = 0; index < packageNames.length; index++) {
                    resolvedName = normalizeWhitespace(packageNames[index]);
                    if (resolvedName != null) {
                        normalizedPackages.add(resolvedName);
                    }
                }
                if (!normalizedPackages.isEmpty()) {
                    uniquePackages = normalizedPackages.toArray(new String[0]);
                }
            }
            if (uniquePackages == null) {
                // With no usable package, the name from getNameForUid is tried instead, such as a
                // shared user id name.
                String uidName;
                try {
                    PackageManager packageManager = (PackageManager) systemServices.packageManager;
                    if (packageManager != null) {
                        uidName = packageManager.getNameForUid(resolvedUid);
                    } else {
                        uidName = null;
                    }
                } catch (RuntimeException ignored) {
                    uidName = null;
                }
                shareLabel = normalizeWhitespace(uidName);
                label = null;
                if (shareLabel != null) {
                    // Strip a trailing ":<uid>" from the shared user id name
                    int colonIndex = shareLabel.lastIndexOf(':');
                    // Needs a colon past index 0 with at least one character after it.
                    // "android.uid.system:1000" becomes "android.uid.system", while "name:" or
                    // "name:12a" stay whole.
                    if (colonIndex > 0 && colonIndex + 1 < shareLabel.length()) {
                        boolean isNumericUid = true;
                        for (index = colonIndex + 1; index < shareLabel.length(); index++) {
                            char character = shareLabel.charAt(index);
                            if (character < '0' || character > '9') {
                                isNumericUid = false;
                                break;
                            }
                        }
                        if (isNumericUid) {
                            shareLabel = normalizeWhitespace(shareLabel.substring(0, colonIndex));
                        }
                    }

                    if (shareLabel != null) {
                        // Compared case-insensitively via Locale.ROOT; a name not in this list is
                        // kept as returned.
                        String normalizedUid = shareLabel.toLowerCase(Locale.ROOT);
                        if ("android.uid.system".equals(normalizedUid)) {
                            shareLabel = "Android System";
                        } else if ("android.uid.phone".equals(normalizedUid)) {
                            shareLabel = "Phone Services";
                        } else if ("android.uid.shell".equals(normalizedUid)) {
                            shareLabel = "ADB Shell";
                        } else if ("android.uid.bluetooth".equals(normalizedUid)) {
                            shareLabel = "Bluetooth";
                        } else if ("android.uid.networkstack".equals(normalizedUid)) {
                            shareLabel = "Network Stack";
                        }
                    }
                    label = shareLabel;
                }

                // When nothing matched, an app id below FIRST_APPLICATION_UID (10000) still counts
                // as the system; higher ids leave owner null.
                if (label != null) {
                    owner = label;
                } else if (appId < Process.FIRST_APPLICATION_UID) {
                    owner = "Android System";
                }
            } else {
                // Sorting makes the chosen label independent of the order in which PackageManager
                // returns the packages.
                Arrays.sort(uniquePackages);
                index = 0;
                while (index < uniquePackages.length) {
                    String packageName = uniquePackages[index];
                    resolvedName = null;
                    try {
                        PackageManager packageManager = (PackageManager) systemServices.packageManager;
                        String applicationLabel;
                        if (packageManager != null && packageName != null) {
                            try {
                                CharSequence labelText = packageManager.getApplicationLabel(
                                        packageManager.getApplicationInfo(packageName, 0));
                                if (labelText != null) {
                                    applicationLabel = labelText.toString();
                                } else {
                                    applicationLabel = null;
                                }
                            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
                                applicationLabel = null;
                            }
                        } else {
                            applicationLabel = null;
                        }
                        resolvedName = normalizeWhitespace(applicationLabel);
                    } catch (RuntimeException ignored) {
                    }

                    // The first non-null label is kept as a fallback, but the first label that
                    // differs from its package name replaces it and ends the loop. For packages a
                    // and b labelled "a" and "B App", the result is "B App".
                    if (resolvedName != null) {
                        if (owner == null) {
                            owner = resolvedName;
                        }
                        // A label that differs from its package name wins at once
                        if (!resolvedName.equals(packageName)) {
                            owner = resolvedName;
                            break;
                        }
                    }
                    index++;
                }
                // With no label at all, the first package name in sorted order is used.
                if (owner == null) {
                    owner = uniquePackages[0];
                }
            }
        }

        // Unresolved owners are cached for a shorter time
        long cacheTtlMs = owner != null ? 300000L : 15000L;
        long createdAt = 0L;
        try {
            createdAt = System.currentTimeMillis();
        } catch (RuntimeException ignored) {
            createdAt = System.currentTimeMillis();
        }
        synchronized (cacheLock) {
            // Stored with the time taken after resolving, replacing any older entry for the UID.
            // 300000 ms is five minutes and 15000 ms is fifteen seconds.
            ownerCache.put(resolvedUid, new OwnerCacheEntry(owner, createdAt, cacheTtlMs));
        }
        return owner;
    }

    /**
     * Returns the owning UID, -1 when unknown, or -2 when the lookup is not permitted.
     */
    public final int queryOwnerUid(TransportProtocol proto,
                              InetSocketAddress localAddress,
                              InetSocketAddress remoteAddress) {
        int resolvedUid = -1;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) systemServices.connectivityManager;
            // Below API 29, or without a ConnectivityManager, the result stays -1.
            if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Protocols other than TCP and UDP map to -1 and skip the call.
                int protocol = proto == TransportProtocol.TCP ? OsConstants.IPPROTO_TCP :
                        (proto == TransportProtocol.UDP ? OsConstants.IPPROTO_UDP : -1);
                if (protocol != -1) {
                    resolvedUid = connectivityManager.getConnectionOwnerUid(protocol, localAddress,
                            remoteAddress);
                    // Any negative result from the platform is reported as -1.
                    if (resolvedUid < 0) {
                        resolvedUid = -1;
                    }
                }
            }
        } catch (SecurityException error) {
            return -2;
        } catch (RuntimeException ignored) {
        }
        // Any other runtime failure returns -1, since resolvedUid is set only when the call
        // succeeds.
        return resolvedUid;
    }

    static {
        // Built once at class load; a four-byte array cannot make getByAddress fail.
        InetAddress wildcardAddress;
        try {
            wildcardAddress = InetAddress.getByAddress(new byte[]{0, 0, 0, 0});
        } catch (UnknownHostException error) {
            throw new IllegalStateException("Unexpected unspecified IPv4 error", error);
        }
        anyAddress = wildcardAddress;
        anySocketAddress = new InetSocketAddress(anyAddress, 0);
    }
}
