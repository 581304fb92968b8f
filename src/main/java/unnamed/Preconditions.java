package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class Preconditions {

    /** An IPv4 or IPv6 literal; names are never resolved. */
    public static boolean isIpAddress(String value) {
        return addressBytes(value) != null;
    }

    /** Loopback, private, link-local, shared (100.64/10) and unique-local IPv6 addresses. */
    public static boolean isLocalAddress(String value) {
        byte[] a = addressBytes(value);
        if (a == null) {
            return false;
        }
        int b0 = a[0] & 0xff, b1 = a[1] & 0xff;
        if (a.length == 4) {
            return b0 == 127 || b0 == 10 || (b0 == 172 && b1 >= 16 && b1 <= 31) || (b0 == 192 && b1 == 168)
                    || (b0 == 169 && b1 == 254) || (b0 == 100 && b1 >= 64 && b1 <= 127);
        }
        boolean loopback = a[15] == 1;
        for (int i = 0; i < 15 && loopback; i++) {
            loopback = a[i] == 0;
        }
        return loopback || (b0 & 0xfe) == 0xfc || (b0 == 0xfe && (b1 & 0xc0) == 0x80);
    }

    /** Unspecified, multicast, documentation, benchmarking and other reserved blocks. */
    public static boolean isReservedAddress(String value) {
        byte[] a = addressBytes(value);
        if (a == null) {
            return false;
        }
        int b0 = a[0] & 0xff, b1 = a[1] & 0xff, b2 = a[2] & 0xff;
        if (a.length == 4) {
            return b0 == 0 || b0 >= 224 || (b0 == 192 && b1 == 0 && (b2 == 0 || b2 == 2))
                    || (b0 == 198 && (b1 == 18 || b1 == 19)) || (b0 == 198 && b1 == 51 && b2 == 100)
                    || (b0 == 203 && b1 == 0 && b2 == 113);
        }
        boolean unspecified = true;
        for (byte b : a) {
            unspecified &= b == 0;
        }
        return unspecified || b0 == 0xff || (b0 == 0x20 && b1 == 0x01 && b2 == 0x0d && (a[3] & 0xff) == 0xb8);
    }

    /**
     * An IP literal or a dotted DNS name: two or more labels of letters, digits and inner hyphens,
     * the last not all digits. A single word such as an owner name is not a host.
     */
    public static boolean isValidHostname(String value) {
        if (value == null || value.isEmpty() || value.length() > 253) {
            return false;
        }
        if (addressBytes(value) != null) {
            return true;
        }
        String[] labels = value.split("\\.", -1);
        if (labels.length < 2 || labels[labels.length - 1].matches("[0-9]*")) {
            return false;
        }
        for (String label : labels) {
            int n = label.length();
            if (n == 0 || n > 63 || label.charAt(0) == '-' || label.charAt(n - 1) == '-') {
                return false;
            }
            for (int i = 0; i < n; i++) {
                char c = label.charAt(i);
                if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '-' || c == '_')) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The bytes of an IPv4 (4) or IPv6 (16) literal, or null; parsed by hand, no DNS. */
    private static byte[] addressBytes(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        if (value.indexOf(':') < 0) {
            String[] parts = value.split("\\.", -1);
            if (parts.length != 4) {
                return null;
            }
            byte[] out = new byte[4];
            for (int i = 0; i < 4; i++) {
                String p = parts[i];
                if (p.isEmpty() || p.length() > 3 || (p.length() > 1 && p.charAt(0) == '0')) {
                    return null;
                }
                int v = 0;
                for (int k = 0; k < p.length(); k++) {
                    char c = p.charAt(k);
                    if (c < '0' || c > '9') {
                        return null;
                    }
                    v = v * 10 + (c - '0');
                }
                if (v > 255) {
                    return null;
                }
                out[i] = (byte) v;
            }
            return out;
        }
        // IPv6: groups of up to 4 hex digits, one "::", an optional IPv4 tail.
        int gap = value.indexOf("::");
        if (gap >= 0 && value.indexOf("::", gap + 1) >= 0) {
            return null;
        }
        String head = gap >= 0 ? value.substring(0, gap) : value;
        String tail = gap >= 0 ? value.substring(gap + 2) : "";
        byte[] out = new byte[16];
        int[] front = hexGroups(head, out, 0, gap < 0);
        if (front == null) {
            return null;
        }
        if (gap < 0) {
            return front[0] == 16 ? out : null;
        }
        byte[] back = new byte[16];
        int[] rear = hexGroups(tail, back, 0, true);
        if (rear == null || front[0] + rear[0] > 14) {
            return null;
        }
        System.arraycopy(back, 0, out, 16 - rear[0], rear[0]);
        return out;
    }

    /** Writes the groups of one side of an IPv6 literal into out; returns {bytes written} or null. */
    private static int[] hexGroups(String text, byte[] out, int pos, boolean ipv4TailAllowed) {
        if (text.isEmpty()) {
            return new int[] {pos};
        }
        String[] groups = text.split(":", -1);
        for (int i = 0; i < groups.length; i++) {
            String g = groups[i];
            if (i == groups.length - 1 && ipv4TailAllowed && g.indexOf('.') >= 0) {
                byte[] v4 = g.indexOf(':') < 0 ? addressBytes(g) : null;
                if (v4 == null || pos + 4 > 16) {
                    return null;
                }
                System.arraycopy(v4, 0, out, pos, 4);
                return new int[] {pos + 4};
            }
            if (g.isEmpty() || g.length() > 4 || pos + 2 > 16) {
                return null;
            }
            int v;
            try {
                v = Integer.parseInt(g, 16);
            } catch (NumberFormatException e) {
                return null;
            }
            if (g.charAt(0) == '+' || g.charAt(0) == '-') {
                return null;
            }
            out[pos++] = (byte) (v >> 8);
            out[pos++] = (byte) v;
        }
        return new int[] {pos};
    }

    /**
     * Throws IllegalArgumentException with the message; returns only to satisfy callers that
     * continue after it.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failNegative(String message, long value) {
        fail(message + value);
    }

    /** True for a dotted-quad IPv4 address: four decimal parts 0-255, no leading zeros. */
    public static boolean isIpv4Address(String value) {
        byte[] a = addressBytes(value);
        return a != null && a.length == 4;
    }

    /** Kotlin's Intrinsics.areEqual: equals, with null equal only to null. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    /** Whether the remembered value is the composite key hash already set on the node. */
    public static boolean matchesKey(Object remembered, int keyHash) {
        return areEqual(remembered, keyHash);
    }

    /** Kotlin's lateinit failure. */
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Modifier.clip(shape) */
    public static ModifierNode clip(xs0 modifier, Object shape) {
        return ModifierUtils.clip(modifier, shape);
    }

    /** Modifier.border(width, color, shape) */
    public static ModifierNode border(xs0 modifier, float width, long color, Object shape) {
        return ModifierUtils.border(modifier, width, color, shape);
    }

    /** Constraints(); defaults marks the bounds left at their default, all of them unbounded here (see Sizes). */
    public static long constraints(int minWidth, int maxWidth, int defaults) {
        return Sizes.UNBOUNDED;
    }

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight); the stand-in keeps only the maximums. */
    public static long makeConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return Sizes.pack(maxWidth, maxHeight);
    }

    /** The size (IntSize: width high, height low) coerced into the constraints. */
    public static long constrain(long constraints, long size) {
        return ColorUtils.packSize(Math.min((int) (size >> 32), Sizes.maxWidth(constraints)), Math.min((int) size, Sizes.maxHeight(constraints)));
    }

    /** The largest height Constraints can hold next to a width of this size. */
    public static int maxAllowedFor(int width) {
        return width < 0x1fff ? 0x3fffe : width < 0x7fff ? 0xfffe : width < 0xffff ? 0x7ffe : 0x1ffe;
    }

    /** Color.copy(alpha) */
    public static long withAlpha(long color, float alpha) {
        return IconColors.withAlpha(color, alpha);
    }

    /** Constraints.copy(maxHeight = maxHeight) (see Sizes). */
    public static long copyConstraints(long constraints, int maxHeight, int defaults) {
        return Sizes.pack(Sizes.maxWidth(constraints), maxHeight);
    }

    /** The icon is focusable, and read by accessibility, when it has a click or long-click listener. */
    public static void setIconClickable(com.google.android.material.internal.CheckableImageButton iconView, android.view.View.OnLongClickListener onLongClickListener) {
        boolean clickable = iconView.hasOnClickListeners();
        boolean longClickable = onLongClickListener != null;
        boolean focusable = clickable || longClickable;
        iconView.setFocusable(focusable);
        iconView.setClickable(clickable);
        iconView.setLongClickable(longClickable);
        iconView.setImportantForAccessibility(focusable ? 1 : 2); // IMPORTANT_FOR_ACCESSIBILITY_YES : _NO
    }

    /** A byte count for the screen, in the app's one byte format. */
    public static String formatBytes(long bytes) {
        return Formatters.formatBytes(bytes);
    }
}
