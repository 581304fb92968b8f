package unnamed;

import java.util.Locale;

/** Helpers for sniffing HTTP Host headers and TLS SNI names. */
public abstract class SniffUtils {
    /** Request-line prefixes that mark a plain HTTP request. */
    public static final String[] httpMethods = {"GET ", "POST ", "PUT ", "HEAD ", "DELETE ", "OPTIONS ", "PATCH "};

    public static int toLowerAscii(int c) {
        return c >= 'A' && c <= 'Z' ? c + 32 : c;
    }

    /**
     * Returns the lower-cased host name in bytes[offset, offset + length), without a trailing dot,
     * or null when it is empty, longer than 253 characters or holds anything but letters, digits,
     * '-', '_' and '.'.
     */
    public static String decodeHostName(byte[] bytes, int offset, int length) {
        if (length <= 0 || offset < 0 || offset > bytes.length - length) {
            return null;
        }
        if (bytes[offset + length - 1] == '.') {
            length--;
        }
        if (length == 0 || length > 253) {
            return null;
        }
        char[] name = new char[length];
        for (int i = 0; i < length; i++) {
            int c = bytes[offset + i] & 0xff;
            boolean valid = c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' ||
                    c == '-' || c == '_' || c == '.';
            if (!valid || c == '.' && (i == 0 || name[i - 1] == '.')) {
                return null;
            }
            name[i] = (char) c;
        }
        return new String(name).toLowerCase(Locale.ROOT);
    }
}
