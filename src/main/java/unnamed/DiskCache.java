/*
 * Stores map tile images as files under a root folder, one file per provider, zoom, x and y, and
 * prunes them by age and total size. directoryName vets a provider id before it becomes a path
 * segment, tileFile builds the path from that name, and readFully loads an exact byte count. trim
 * walks the whole tree and also resets the two shared atomic write counters to zero.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tile images on disk: root/provider/z/x/y.img. trim drops files older than a week, then the
 * oldest files until the cache is under its size limit.
 */
public final class DiskCache {
    /**
     * Seven days in milliseconds (7 × 24 × 3,600,000).
     */
    public static final long MAX_AGE_MILLIS = 604800000L;
    /**
     * 64 MiB, which is 67,108,864 bytes.
     */
    public static final long MAX_TOTAL_BYTES = 64L * 1024 * 1024;
    public static final AtomicInteger tempCounter = new AtomicInteger();

    public final File root;
    public final AtomicLong bytesSinceTrim = new AtomicLong();
    public final AtomicInteger writesSinceTrim = new AtomicInteger();

    public DiskCache(File root) {
        this.root = root;
    }

    /** The folder name for a provider id: letters, digits, '_' and '-' only, else null. */
    public static String directoryName(String providerId) {
        // Empty ids and ids over 64 characters are rejected. Together with the character check
        // below, this keeps '/', '.' and so '..' out, so the folder always sits directly under
        // root.
        if (providerId == null || providerId.isEmpty() || providerId.length() > 64) {
            return null;
        }
        for (int i = 0; i < providerId.length(); i++) {
            char c = providerId.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_' || c == '-')) {
                return null;
            }
        }
        return providerId;
    }

    /**
     * For zoom 3, x 5, y 2 and directory "tiles", the file is root/tiles/3/5/2.img.
     */
    public File tileFile(int zoom, int x, int y, String directory) {
        return new File(new File(new File(new File(root, directory), Integer.toString(zoom)), Integer.toString(x)),
                y + ".img");
    }

    public static byte[] readFully(File file, int length) throws IOException {
        byte[] bytes = new byte[length];
        // read may return fewer bytes than asked, so this loops. A stream that ends early throws
        // instead of returning a partly zero array, and try-with-resources closes it either way.
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < length) {
                int n = in.read(bytes, read, length - read);
                if (n < 0) {
                    throw new IOException("Unexpected end of " + file);
                }
                read += n;
            }
        }
        return bytes;
    }

    public static void deleteQuietly(File file) {
        try {
            // A failed delete, which returns false, and a SecurityException are both ignored, so
            // trim carries on with the remaining files.
            file.delete();
        } catch (SecurityException ignored) {
        }
    }

    /** Resets the write counters and removes expired files, then the oldest ones over the limit. */
    public void trim() {
        // The counters reset before the directory check, so they clear even when no cache folder
        // exists.
        bytesSinceTrim.set(0L);
        writesSinceTrim.set(0);
        if (root == null || !root.isDirectory()) {
            return;
        }
        ArrayList<File> files = new ArrayList<File>();
        collect(root, files);
        long now = System.currentTimeMillis();
        long total = 0L;
        ArrayList<File> kept = new ArrayList<File>();
        for (File file : files) {
            // Expired files are deleted and are not counted toward the total.
            if (now - file.lastModified() > MAX_AGE_MILLIS) {
                deleteQuietly(file);
            } else {
                kept.add(file);
                total += file.length();
            }
        }
        // Timestamps are read once into an array, so the index sort compares fixed values even if
        // files change during the sort.
        File[] byAge = kept.toArray(new File[0]);
        long[] modified = new long[byAge.length];
        for (int i = 0; i < byAge.length; i++) {
            modified[i] = byAge[i].lastModified();
        }
        Integer[] order = new Integer[byAge.length];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Arrays.sort(order, (a, b) -> Long.compare(modified[a], modified[b]));
        // Deletes from the oldest file while over the limit. For example, with 70 MiB kept and the
        // oldest files at 4 MiB and 3 MiB, both are removed and the loop stops at 63 MiB.
        for (int i = 0; i < order.length && total > MAX_TOTAL_BYTES; i++) {
            File file = byAge[order[i]];
            total -= file.length();
            deleteQuietly(file);
        }
    }

    /**
     * A depth-first walk that collects every plain file. listFiles gives null for an unreadable
     * folder, and such folders are skipped.
     */
    private static void collect(File dir, ArrayList<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }
}
