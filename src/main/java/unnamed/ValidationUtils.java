/*
 * Input-cleaning helpers for network lookup results: a JSON fetch that records the kind of failure
 * on the shared HttpSettings before raising, and validators that trim text with trimToNull and
 * then accept, normalize or reject hosts, coordinates, country codes, place names and AS-prefixed
 * owner names. The validators returning String or GeoPoint answer null instead of throwing for
 * blank or rejected input, so callers test for null.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ValidationUtils {

    /** An empty shared map; nothing reads or writes it. */
    public static final Map cache = new java.util.concurrent.ConcurrentHashMap();
    public static final Map ACCEPT_JSON_HEADER =
            Collections.singletonMap("Accept", "application/json");
    /**
     * Case-insensitive; matches the bare text 429, or, between non-alphanumeric boundaries, words
     * such as rate limit, rate-limited, too many, quota(s), limit(ed|s), or http/status/code/error
     * followed by 429 with an optional : or =. So "Error: rate_limited" matches, while
     * "ratelimiter" does not because the letter after the word breaks the boundary.
     */
    public static final Pattern RATE_LIMIT_PATTERN = Pattern.compile(
            "(?i)(?:^429$|(?:^|[^a-z0-9])(?:rate[-_\\s]?limit(?:ed|s|ing)?|too[-_\\s]+many|quotas?|limit(?:ed|s)?|(?:http|status|code|error)\\s*[:=]?\\s*429)(?:$|[^a-z0-9]))"
    );

    public static Map fetchJson(String provider, String url, HttpSettings settings, boolean notFoundIsEmpty) throws IOException {
        HttpResponse response;
        try {
            // Flags are set before the status is examined, so a 429 marks noRetry and still throws
            // below, and a 5xx marks serverError; an IOException from the fetch marks clientError
            // and is rethrown unchanged.
            response = settings.fetcher.fetch(url, ACCEPT_JSON_HEADER);
            int code = response.statusCode;
            if (code == 429) {
                settings.noRetry = true;
            } else if (code >= 500 && code <= 599) {
                settings.serverError = true;
            }
        } catch (IOException ex) {
            settings.clientError = true;
            throw ex;
        }

        int code = response.statusCode;
        // 404 becomes null only when the caller opts in; otherwise it falls through and throws
        // like any other non-200 code.
        if (code == 404 && notFoundIsEmpty) {
            return null;
        }
        if (code != 200) {
            String retryAfter = trimToNull(response.header("Retry-After"));
            // The Retry-After value is checked but not used
            if (retryAfter != null) {
                boolean digitsOnly = true;
                for (int i = 0; i < retryAfter.length(); i++) {
                    if (!isDigit(retryAfter.charAt(i))) {
                        digitsOnly = false;
                        break;
                    }
                }
                if (digitsOnly) {
                    try {
                        Long.parseLong(retryAfter);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            // Every non-200 status, including 5xx and 404, ends here as a RateLimitException
            // carrying the code and provider.
            throw new RateLimitException(code, provider, Messages.format("Unexpected HTTP status ", code));
        }
        byte[] body = response.body;
        String bodyText;
        // Bytes are decoded as UTF-8 whatever charset the response declares.
        if (body.length == 0) {
            bodyText = "";
        } else {
            bodyText = new String(body, StandardCharsets.UTF_8);
        }
        try {
            return JsonReader.parse(bodyText);
        } catch (JsonParseException ex) {
            // Parse failures surface as an IOException prefixed with the provider, so callers
            // handle them together with network errors.
            throw new IOException(
                    provider + ": malformed JSON response: " + ex.getMessage(),
                    ex
            );
        }
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isTwoLetters(String value) {
        if (value == null || value.length() != 2) {
            return false;
        }
        char c0 = value.charAt(0);
        char c1 = value.charAt(1);
        // ASCII letters only: "de" and "DE" pass, "dé" does not.
        return ((c0 >= 'a' && c0 <= 'z') || (c0 >= 'A' && c0 <= 'Z'))
                && ((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z'));
    }

    public static boolean isSeparator(char c) {
        // Counts as separators: anything up to U+0020, Unicode whitespace, hyphen, code points
        // 8211 and 8212 (U+2013 en dash, U+2014 em dash) and colon.
        return c <= ' ' || Character.isWhitespace(c)
                || c == '-' || c == 8211 || c == 8212 || c == ':';
    }

    public static boolean isPlaceholder(String value) {
        // Exact whole-string match after lowercasing with Locale.ROOT, so "N/A" matches but " n/a"
        // with a leading space does not; null throws NullPointerException.
        String normalized = value.toLowerCase(Locale.ROOT);
        return "-".equals(normalized)
                || "--".equals(normalized)
                || "?".equals(normalized)
                || "nil".equals(normalized)
                || "null".equals(normalized)
                || "none".equals(normalized)
                || "n/a".equals(normalized)
                || "unknown".equals(normalized)
                || "unknown organization".equals(normalized)
                || "unknown isp".equals(normalized)
                || "unknown org".equals(normalized)
                || "unassigned".equals(normalized)
                || "unspecified".equals(normalized)
                || "not available".equals(normalized)
                || "private".equals(normalized)
                || "reserved".equals(normalized);
    }

    /**
     * Adds "na" on top of isPlaceholder. validatePlaceName uses only isPlaceholder, so "NA"
     * still passes as a country code.
     */
    public static boolean isNaOrPlaceholder(String value) {
        String normalized = value.toLowerCase(Locale.ROOT);
        return "na".equals(normalized) || isPlaceholder(normalized);
    }

    public static boolean matchesRateLimit(String value) {
        String trimmed = trimToNull(value);
        if (trimmed == null) {
            return false;
        }
        // find() searches anywhere in the trimmed text, so "upstream error 429 returned" matches
        // through the error-then-429 branch.
        Matcher matcher = RATE_LIMIT_PATTERN.matcher(trimmed);
        return matcher.find();
    }

    public static boolean isValidHost(String value) {
        String host = trimToNull(value);
        if (host == null) {
            return false;
        }
        // Trim trailing dots
        int length = host.length();
        while (length > 0 && host.charAt(length - 1) == '.') {
            length--;
        }
        // A value made only of dots, such as "..", becomes empty here and is rejected.
        host = trimToNull(host.substring(0, length));
        if (host == null) {
            return false;
        }

        // Tried in order: the whole string as a host name, a bracketed address with an optional
        // port, then name:port; the first form that passes wins.
        if (Preconditions.isValidHostname(host)) {
            return true;
        }
        // Bracketed address, optionally followed by :port
        if (host.charAt(0) == '[') {
            int closeIndex = host.indexOf(']');
            // closeIndex > 1 requires at least one character between the brackets, so "[]" is
            // rejected.
            if (closeIndex > 1) {
                boolean validSuffix;
                // After ']' only ':' plus one or more digits may follow: "[::1]:8080" passes,
                // "[::1]:" and "[::1]x" do not. Only digits are checked, not the port's numeric
                // range.
                if (closeIndex == host.length() - 1) {
                    validSuffix = true;
                } else if (host.charAt(closeIndex + 1) == ':') {
                    int portIndex = closeIndex + 2;
                    int hostLength = host.length();
                    if (portIndex >= hostLength) {
                        validSuffix = false;
                    } else {
                        validSuffix = true;
                        while (portIndex < hostLength) {
                            if (!isDigit(host.charAt(portIndex))) {
                                validSuffix = false;
                                break;
                            }
                            portIndex++;
                        }
                    }
                } else {
                    validSuffix = false;
                }
                if (validSuffix) {
                    String ipv6 = trimToNull(host.substring(1, closeIndex));
                    if (ipv6 != null && Preconditions.isValidHostname(ipv6)) {
                        return true;
                    }
                }
            }
        }
        // host:port form
        int firstColon = host.indexOf(':');
        // Exactly one colon, not at the start: "host:443" qualifies, ":443" and "a:b:1" do not, so
        // text with several colons can pass only through the first whole-string check.
        if (firstColon <= 0 || firstColon != host.lastIndexOf(':')) {
            return false;
        }
        int len = host.length();
        if (firstColon + 1 >= len) {
            return false;
        }
        for (int i = firstColon + 1; i < len; i++) {
            if (!isDigit(host.charAt(i))) {
                return false;
            }
        }
        return Preconditions.isValidHostname(host.substring(0, firstColon));
    }

    public static GeoPoint parseLatLng(String value) {
        String trimmed = trimToNull(value);
        if (trimmed == null) {
            return null;
        }
        int comma = trimmed.indexOf(',');
        // Exactly one comma, neither first nor last after trimming: "48.85, 2.35" is split, while
        // "1,2,3", ",5" and "5," give null.
        if (comma <= 0 || comma == trimmed.length() - 1 || trimmed.indexOf(',', comma + 1) >= 0) {
            return null;
        }

        String latValue = trimToNull(trimmed.substring(0, comma));
        String lonValue = trimToNull(trimmed.substring(comma + 1));
        // Each side is trimmed again, so spaces around the comma are allowed; a side that fails
        // parseCoordinate becomes null, and validatedLatLng then returns null.
        return validatedLatLng(parseCoordinate(latValue), parseCoordinate(lonValue));
    }

    /**
     * Accepts only plain decimal text covering the whole string: optional sign, digits with an
     * optional fraction, at least one digit overall, then an optional exponent with at least one
     * digit. This rejects forms Double.parseDouble would take, such as "NaN", "Infinity", hex
     * literals, surrounding spaces and suffixes like "1d"; ".5" and "5." pass, "." and "1e" do
     * not.
     */
    public static Double parseCoordinate(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        int i = 0;
        int len = value.length();
        char first = value.charAt(i);
        if (first == '+' || first == '-') {
            // Sign-only is invalid
            if (++i >= len) {
                return null;
            }
        }
        // Int and frac digits part
        boolean sawDigit = false;
        while (i < len && isDigit(value.charAt(i))) {
            i++;
            sawDigit = true;
        }
        if (i < len && value.charAt(i) == '.') {
            i++;
            while (i < len && isDigit(value.charAt(i))) {
                i++;
                sawDigit = true;
            }
        }
        if (!sawDigit) {
            return null;
        }
        // Exponent part
        if (i < len && (value.charAt(i) == 'e' || value.charAt(i) == 'E')) {
            if (++i < len && (value.charAt(i) == '+' || value.charAt(i) == '-')) {
                i++;
            }
            boolean exponentDigit = false;
            while (i < len && isDigit(value.charAt(i))) {
                i++;
                exponentDigit = true;
            }
            // An exponent signal without digits is invalid
            if (!exponentDigit) {
                return null;
            }
        }
        // Check full string slice
        if (i != len) {
            return null;
        }

        try {
            double parsed = Double.parseDouble(value);
            // Text that passes the scan can still overflow: "1e400" parses to Infinity and becomes
            // null here.
            return !Double.isNaN(parsed) && !Double.isInfinite(parsed) ? parsed : null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public static GeoPoint validatedLatLng(Double latitude, Double longitude) {
        if (latitude == null || longitude == null) {
            return null;
        }
        double lat = latitude;
        double lon = longitude;

        if (!Double.isNaN(lat) && !Double.isInfinite(lat) && !Double.isNaN(lon) && !Double.isInfinite(lon)) {
            if (lat < -90.0D) {
                return null;
            }
            if (lat > 90.0D) {
                return null;
            }
            if (lon < -180.0D) {
                return null;
            }
            if (lon > 180.0D) {
                return null;
            }
            // Rejects points where both values are within 0.000001 of zero: "0,0" gives null, but
            // "0,5" is kept.
            if (Math.abs(lat) < 1.0E-6D && Math.abs(lon) < 1.0E-6D) {
                return null;
            }
            // Both ranges were already checked, so the GeoPoint constructor's own checks pass
            // here.
            return new GeoPoint(lat, lon);
        }
        return null;
    }

    public static String normalizeCountryCode(String countryCode) {
        String valid = validatePlaceName(countryCode);
        if (valid == null) {
            return null;
        }
        // Only two-ASCII-letter values are uppercased: "us" becomes "US", while "Deutschland" is
        // returned as trimmed.
        return isTwoLetters(valid) ? valid.toUpperCase(Locale.ROOT) : valid;
    }

    public static String validatePlaceName(String value) {
        String trimmed = trimToNull(value);
        if (trimmed == null) {
            return null;
        }
        // The checks run on the collapsed text, but the trimmed input is returned, so inner
        // whitespace is kept as given.
        String collapsed = OwnerNameUtils.collapseWhitespace(trimmed);
        if (collapsed == null
                || !OwnerNameUtils.hasLetterOrDigit(collapsed)
                || isPlaceholder(collapsed)) {
            return null;
        }
        return trimmed;
    }

    public static String normalizeAsn(String value) {
        String trimmed = trimToNull(value);
        if (trimmed == null) {
            return null;
        }

        int len = trimmed.length();
        String stripped;
        // Strips a leading AS or as plus digits when a separator follows them, skipping all the
        // separators, so "AS15169 - Example Net" is checked as "Example Net". Text such as "ASIA"
        // or "AS12x" is checked whole, and a bare "AS15169" leaves nothing after the prefix.
        if (len >= 3 && (trimmed.charAt(0) == 'A' || trimmed.charAt(0) == 'a') && (trimmed.charAt(1) == 'S' || trimmed.charAt(1) == 's')) {
            int digitsIndex;
            for (digitsIndex = 2; digitsIndex < len; digitsIndex++) {
                if (!isDigit(trimmed.charAt(digitsIndex))) {
                    break;
                }
            }
            if (digitsIndex == 2) {
                stripped = trimmed;
            } else if (digitsIndex == len) {
                stripped = "";
            } else if (isSeparator(trimmed.charAt(digitsIndex))) {
                while (digitsIndex < len && isSeparator(trimmed.charAt(digitsIndex)))
                    digitsIndex++;
                stripped = trimmed.substring(digitsIndex);
            } else {
                stripped = trimmed;
            }
        } else {
            stripped = trimmed;
        }

        String collapsed = OwnerNameUtils.collapseWhitespace(stripped);
        // The name must pass the checks twice, before and after stripOrgSuffix, and neither pass
        // may leave a placeholder (including "na") or something isValidHost accepts; "AS64500 NA"
        // is rejected in the first pass.
        if (
                collapsed != null
                        && OwnerNameUtils.hasLetterOrDigit(collapsed)
                        && !isNaOrPlaceholder(collapsed)
                        && !isValidHost(collapsed)
        ) {
            collapsed = OwnerNameUtils.collapseWhitespace(OwnerNameUtils.stripOrgSuffix(collapsed));
            if (
                    collapsed != null
                            && OwnerNameUtils.hasLetterOrDigit(collapsed)
                            && !isNaOrPlaceholder(collapsed)
                            && !isValidHost(collapsed)
            ) {
                // On success the original trimmed text, prefix included, is returned rather than
                // the stripped name.
                return trimmed;
            }
        }
        return null;
    }

    /**
     * Trims from both ends any char at or below U+0020 or for which Character.isWhitespace is
     * true; a non-breaking space U+00A0 is not whitespace to that method and is kept. Returns null
     * for null or blank input, and the same instance when nothing was trimmed.
     */
    public static String trimToNull(String value) {
        if (value == null) {
            return null;
        }
        int start = 0;
        int end = value.length();
        while (start < end) {
            char c = value.charAt(start);
            if (c > ' ' && !Character.isWhitespace(c)) {
                break;
            }
            start++;
        }
        while (end > start) {
            char c = value.charAt(end - 1);
            if (c > ' ' && !Character.isWhitespace(c)) {
                break;
            }
            end--;
        }
        if (start == end) {
            return null;
        }
        if (start == 0 && end == value.length()) {
            return value;
        }
        return value.substring(start, end);
    }

    public static String toLowerHostOrNull(String value) {
        String host = trimToNull(value);
        if (host == null) {
            return null;
        }
        // Unlike isValidHost, no trailing dots are removed before the isValidHostname check, so
        // "example.com." is judged as given.
        return Preconditions.isValidHostname(host)
                ? host.toLowerCase(Locale.ROOT)
                : null;
    }

}
