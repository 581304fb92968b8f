/*
 * Describes a map tile source and validates it on construction. The constructor trims its strings
 * and checks the URL scheme, the format, the attribution, the placeholder set and order, and the
 * subdomains, failing through Preconditions2 on the first broken rule, so every built instance
 * holds trimmed, checked values. The static providers list holds two gray base-map sources.
 * trimToNull is the shared trimming helper, and isValidTileCoordinate checks a zoom/x/y triple
 * without reference to any provider. Equality and hashing cover the id, template, format,
 * attribution and subdomains, while toString shows only the id, format and attribution.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class MapTileProvider
{
    /**
     * Unmodifiable list of the two gray base-map providers built in the static initializer below.
     */
    public static final List providers;
    public final String attributionText;
    public final String id;
    public final List subdomains;
    public final String urlTemplate;
    /**
     * Controls the placeholder order check: 1 requires {x} before {y} and prints as ZXY, 2
     * requires {y} before {x} and prints as ZYX, 0 is rejected, and other values get no order
     * check.
     */
    public final int urlFormat;
    /**
     * True when the template contains {s}; in that case subdomains is guaranteed to be non-empty.
     */
    public final boolean usesSubdomains;
    
    static {
        // The street map providers are built (and so validated) but not kept.
        Collections.unmodifiableList(Arrays.asList(new MapTileProvider("esri_world_street", "https://server.arcgisonline.com/ArcGIS/rest/services/World_Street_Map/MapServer/tile/{z}/{y}/{x}", 2, "© Esri"), new MapTileProvider("osm_standard", "https://tile.openstreetmap.org/{z}/{x}/{y}.png", 1, "© OpenStreetMap"), new MapTileProvider("osm_hot", "https://{s}.tile.openstreetmap.fr/hot/{z}/{x}/{y}.png", 1, "© OpenStreetMap HOT", Arrays.asList("a", "b", "c"))));
        providers = Collections.unmodifiableList(Arrays.asList(new MapTileProvider("esri_light_gray_base", "https://server.arcgisonline.com/ArcGIS/rest/services/Canvas/World_Light_Gray_Base/MapServer/tile/{z}/{y}/{x}", 2, "© Esri"), new MapTileProvider("esri_dark_gray_base", "https://server.arcgisonline.com/ArcGIS/rest/services/Canvas/World_Dark_Gray_Base/MapServer/tile/{z}/{y}/{x}", 2, "© Esri")));
    }
    
    public MapTileProvider(String id, final String urlTemplate, final int urlFormat, final String attributionText) {
        // Delegates with an empty subdomain list, so a template passed this way must not contain
        // {s}.
        this(id, urlTemplate, urlFormat, attributionText, Collections.emptyList());
    }
    
    public MapTileProvider(String id, final String urlTemplate, final int urlFormat, final String attributionText, final List subdomains) {
        id = trimToNull(id);
        if (id == null) {
            Preconditions2.fail("id must not be null or blank");
            throw null;
        }
        String template = trimToNull(urlTemplate);
        if (template == null) {
            Preconditions2.fail("urlTemplate must not be null or blank");
            throw null;
        }
        final String lowerCase = template.toLowerCase(Locale.ROOT);
        if (!lowerCase.startsWith("https://") && !lowerCase.startsWith("http://")) {
            Preconditions2.fail("urlTemplate must start with https:// or http://, got: ".concat(template));
            throw null;
        }
        // The format is checked only after the id and template, so a blank id is reported before a
        // zero format.
        if (urlFormat != 0) {
            final String attribution = trimToNull(attributionText);
            if (attribution == null) {
                Preconditions2.fail("attributionText must not be null or blank");
                throw null;
            }
            // Only the first occurrence of each placeholder counts, and all three must be present
            // before their order is compared.
            final int zIndex = template.indexOf("{z}");
            final int xIndex = template.indexOf("{x}");
            final int yIndex = template.indexOf("{y}");
            if (zIndex >= 0 && xIndex >= 0 && yIndex >= 0) {
                // Example: a template ending in {z}/{x}/{y}.png gives xIndex smaller than yIndex,
                // so it passes for format 1 and fails for format 2.
                if (urlFormat == 1 && xIndex > yIndex) {
                    Preconditions2.fail("ZXY format requires {x} before {y} in template: ".concat(template));
                    throw null;
                }
                if (urlFormat == 2 && yIndex > xIndex) {
                    Preconditions2.fail("ZYX format requires {y} before {x} in template: ".concat(template));
                    throw null;
                }
                List unmodifiableList = Collections.emptyList();
                // Each entry is trimmed into a fresh list that is then wrapped unmodifiable, so
                // later changes to the caller's list are not seen. A null or empty input keeps the
                // empty list.
                if (subdomains != null && !subdomains.isEmpty()) {
                    final ArrayList trimmed = new ArrayList(subdomains.size());
                    for (int i = 0; i < subdomains.size(); ++i) {
                        final String subdomain = trimToNull((String)subdomains.get(i));
                        if (subdomain == null) {
                            Preconditions2.fail("subdomains must not contain null or blank entries");
                            throw null;
                        }
                        trimmed.add(subdomain);
                    }
                    unmodifiableList = Collections.unmodifiableList(trimmed);
                }
                final boolean hasSubdomainPlaceholder = template.contains("{s}");
                // Subdomains without {s} in the template are accepted and kept; only the reverse
                // case, {s} with no subdomains, fails.
                if (hasSubdomainPlaceholder && unmodifiableList.isEmpty()) {
                    Preconditions2.fail("urlTemplate contains {s} but subdomains list is empty");
                    throw null;
                }
                // Fields are assigned only after every check has passed.
                this.id = id;
                this.urlTemplate = template;
                this.urlFormat = urlFormat;
                this.attributionText = attribution;
                this.subdomains = unmodifiableList;
                this.usesSubdomains = hasSubdomainPlaceholder;
                return;
            }
            else {
                Preconditions2.fail("urlTemplate must contain {z}, {x}, and {y} placeholders: ".concat(template));
                throw null;
            }
        }
        else {
            Preconditions2.fail("urlFormat must not be null");
            throw null;
        }
    }
    
    /**
     * Accepts a zoom from 0 to 22 and x and y in the range 0 up to 2^zoom. For example, zoom 3
     * gives 8 tiles per axis, so x = 7 is valid and x = 8 is not.
     */
    public static boolean isValidTileCoordinate(final int zoom, final int x, final int y) {
        final int maxZoom = 22;
        if (zoom >= 0 && zoom <= maxZoom) {
            final int tileCount = 1 << zoom;
            if (x >= 0 && x < tileCount && y >= 0 && y < tileCount) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Strips leading and trailing characters that are at or below the space character or that Java
     * treats as whitespace. It returns null for null or all-blank input, and returns the same
     * string object when nothing needed trimming. For example, "  ab " yields "ab" and "   "
     * yields null.
     */
    public static String trimToNull(final String s) {
        if (s == null) {
            return null;
        }
        final int length = s.length();
        int start = 0;
        int end;
        while (true) {
            end = length;
            if (start >= length) {
                break;
            }
            final char first = s.charAt(start);
            if (first > ' ' && !Character.isWhitespace(first)) {
                break;
            }
            ++start;
        }
        while (end > start) {
            final char last = s.charAt(end - 1);
            if (last <= ' ' || Character.isWhitespace(last)) {
                --end;
            }
            else {
                break;
            }
        }
        if (start == end) {
            return null;
        }
        if (start == 0 && end == length) {
            return s;
        }
        return s.substring(start, end);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof MapTileProvider) {
            final MapTileProvider mapTileProvider = (MapTileProvider)o;
            // usesSubdomains is left out of the comparison, but it follows from urlTemplate, which
            // is compared.
            return this.id.equals(mapTileProvider.id)
                    && this.urlTemplate.equals(mapTileProvider.urlTemplate)
                    && this.urlFormat == mapTileProvider.urlFormat
                    && this.attributionText.equals(mapTileProvider.attributionText)
                    && this.subdomains.equals(mapTileProvider.subdomains);
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.urlTemplate, Checks.formatKey(this.urlFormat), this.attributionText, this.subdomains);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MapTileProvider{id='");
        sb.append(this.id);
        sb.append("', urlFormat=");
        final int urlFormat = this.urlFormat;
        String formatName;
        // Any format other than 1 or 2 prints as null.
        if (urlFormat != 1) {
            if (urlFormat != 2) {
                formatName = "null";
            }
            else {
                formatName = "ZYX";
            }
        }
        else {
            formatName = "ZXY";
        }
        sb.append(formatName);
        sb.append(", attributionText='");
        sb.append(this.attributionText);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
