package unnamed;

import android.content.Context;

/**
 * One class behind several small holders: the system services the connection owner lookup uses
 * (from a Context), the capture service's per-network store (kind 14), and Compose's Saver (the
 * save and restore functions of a saveable value).
 */
public class SystemServices {
    public final byte kind;
    public Object packageManager;
    public Object connectivityManager;
    public Object save;
    public Object restore;

    public SystemServices(Context context) {
        this.kind = 0;
        this.packageManager = context.getPackageManager();
        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public SystemServices(byte kind) {
        this.kind = kind;
    }

    /** The text trimmed, or null when it is null or blank. */
    public static String nonBlankOrNull(String text) {
        return DestinationAttribution.trimToNull(text);
    }
}
