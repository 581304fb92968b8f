/*
 * Keeps process-wide label caches and placeholder labels, and turns raw app names into one
 * normalized form. All state is static and is created once in the static block.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppLabelUtils {
    public static final LinkedHashSet unknownLabels;
    public static final ConcurrentHashMap labelCache;
    public static final ConcurrentHashMap.KeySetView pendingLabels;
    public static final ConcurrentHashMap resolvedLabels;
    public static final AtomicBoolean initialized;
    public static final Object lock;

    static {
        // The four placeholder texts go into an insertion-ordered set, so a membership test can
        // tell a placeholder from a real label.
        String[] placeholders = {"system / unknown app", "unknown", "resolving...", "resolving\u2026"};
        unknownLabels = new LinkedHashSet(CollectionSizes.capacityFor(4));
        for (int i = 0; i < 4; i++) {
            AppLabelUtils.unknownLabels.add(placeholders[i]);
        }
        labelCache = new ConcurrentHashMap();
        pendingLabels = ConcurrentHashMap.newKeySet();
        resolvedLabels = new ConcurrentHashMap();
        initialized = new AtomicBoolean(false);
        lock = new Object();
    }

    /** Trims the label, collapses runs of whitespace and control characters into one space and lower-cases it. */
    public static String normalizeLabel(String rawName) {
        String normalized = StringExt.trim(rawName).toString();
        if (normalized.length() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(normalized.length());
        boolean lastWasSeparator = false;
        // Characters above code 32 that are not whitespace are kept. Any other character only sets
        // a flag, and only after something has been kept, so leading and trailing separators
        // vanish and each inner run becomes one space. Example: "  Foo\t\tBar  " becomes "foo
        // bar".
        for (int i = 0; i < normalized.length(); i++) {
            char item = normalized.charAt(i);
            if (Comparisons.compare(item, 32) > 0 && !CharChecks.isWhitespace(item)) {
                if (lastWasSeparator) {
                    builder.append(' ');
                    lastWasSeparator = false;
                }
                builder.append(item);
            } else if (builder.length() > 0) {
                lastWasSeparator = true;
            }
        }
        String output = builder.toString();
        // Using the root locale keeps case folding the same on every device locale; for example,
        // the Turkish dotless i rules do not apply.
        Locale locale = Locale.ROOT;
        locale.getClass();
        return output.toLowerCase(locale);
    }
}
