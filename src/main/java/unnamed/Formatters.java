package unnamed;

import java.util.Locale;

public abstract class Formatters {
    /**
     * Byte counts in 1024 steps with one decimal: 512 gives "512 B", 1536 gives "1.5 KB", 60000
     * gives "58.6 KB". Negative counts show as 0 B.
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024L) {
            return Math.max(0L, bytes) + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB", "PB", "EB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024.0 && unit < units.length - 1) {
            value /= 1024.0;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
