package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name. Each block holds the
 * members one part calls.
 */
public class Preconditions {

    // ---- members called by the files of issue 3 ----

    // ---- end of issue 3 ----

    // ---- members called by the files of issue 4 ----

    // ---- end of issue 4 ----

    // ---- members called by the files of issue 5 ----

    /** True for a dotted-quad IPv4 address: four decimal parts 0-255, no leading zeros. */
    public static boolean isIpv4Address(String value) {
        if (value == null) {
            return false;
        }
        String[] parts = value.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            int n = part.length();
            if (n == 0 || n > 3 || (n > 1 && part.charAt(0) == '0')) {
                return false;
            }
            for (int i = 0; i < n; i++) {
                char ch = part.charAt(i);
                if (ch < '0' || ch > '9') {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    // ---- end of issue 5 ----

    // ---- members called by the files of issue 6 ----

    // ---- end of issue 6 ----

    // ---- members called by the files of issue 7 ----

    // ---- end of issue 7 ----

    // ---- members called by the files of issue 11 ----

    // ---- end of issue 11 ----

}
