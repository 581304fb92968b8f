/*
 * Looks up network-owner and place details for a given address, or for the caller's own public
 * address, through one of four JSON web services chosen by providerType: 0 for freeipapi.com, 1
 * for get.geojs.io, 2 for ipinfo.io, and any other value for ipwho.is. Each branch fetches a JSON
 * map with ValidationUtils.fetchJson, reads fields with JsonReader, and cleans them with the
 * ValidationUtils normalizers before building a DestinationAttribution or a LocationFix. When a
 * lookup gives nothing usable, the result is DestinationAttribution.UNRESOLVED or null. Rate-limit
 * and server errors reported in a response body become RateLimitException, raised inline for
 * ipwho.is and by checkErrorResponse for ipinfo.io.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public final class IpInfoService {
    /**
     * Chooses the service for every lookup on this instance; values 0, 1 and 2 name specific
     * providers, and all other values fall through to ipwho.is.
     */
    public final byte providerType;

    public IpInfoService(byte providerType) {
        this.providerType = providerType;
    }

    /**
     * Resolves one address to a DestinationAttribution. Each branch first normalizes the address
     * with toLowerHostOrNull, and a null host or a null response ends at UNRESOLVED without
     * reading fields. The result stays UNRESOLVED unless an owner name, a location or at least one
     * place field survives validation. ownerHint is used only as a candidate for
     * OwnerNameUtils.resolveOwnerName.
     */
    public final DestinationAttribution lookupIp(String address, String ownerHint, HttpSettings httpSettings) throws IOException {
        switch (this.providerType) {
            case 0: {
                String lowerHostOrNull = ValidationUtils.toLowerHostOrNull(address);
                Map response;
                // The normalized host is appended directly to the request path, and the response
                // is read only if fetchJson returned a map.
                if (lowerHostOrNull != null && (response = ValidationUtils.fetchJson("freeipapi.com", "https://freeipapi.com/api/json/".concat(lowerHostOrNull), httpSettings, true)) != null) {
                    String asnOrganization = ValidationUtils.normalizeAsn(JsonReader.getString("asnOrganization", response));
                    String city = ValidationUtils.validatePlaceName(JsonReader.getString("cityName", response));
                    String region = ValidationUtils.validatePlaceName(JsonReader.getString("regionName", response));
                    String country = ValidationUtils.validatePlaceName(JsonReader.getString("countryName", response));
                    String countryCode = ValidationUtils.normalizeCountryCode(JsonReader.getString("countryCode", response));
                    GeoPoint location = ValidationUtils.validatedLatLng(JsonReader.getDouble("latitude", response), JsonReader.getDouble("longitude", response));
                    // hasPlace is true as soon as any one of city, region, country or country code
                    // validated to a non-null value.
                    boolean hasPlace = (city == null && region == null && country == null && countryCode == null) ? false : true;
                    // This early exit skips owner-name resolution when the response offers
                    // nothing; the check after resolution still returns UNRESOLVED if no owner
                    // name came out and there is no place or location.
                    if (asnOrganization == null && location == null && !hasPlace) {
                        return DestinationAttribution.UNRESOLVED;
                    }
                    // Only the ASN organization and ownerHint are offered as candidates here; the
                    // two middle candidate slots are null.
                    String ownerName = OwnerNameUtils.resolveOwnerName(asnOrganization, null, null, ownerHint);
                    return (ownerName == null && location == null && !hasPlace) ? DestinationAttribution.UNRESOLVED : new DestinationAttribution(ownerName, asnOrganization, city, region, country, countryCode, location, 2);
                }
                return DestinationAttribution.UNRESOLVED;
            }
            case 1: {
                String lowerHostOrNull = ValidationUtils.toLowerHostOrNull(address);
                Map response;
                if (lowerHostOrNull != null && (response = ValidationUtils.fetchJson("get.geojs.io", Checks.format("https://get.geojs.io/v1/ip/geo/", lowerHostOrNull, ".json"), httpSettings, true)) != null) {
                    String organizationName = ValidationUtils.normalizeAsn(JsonReader.getString("organization_name", response));
                    String organization = ValidationUtils.normalizeAsn(JsonReader.getString("organization", response));
                    // The stored organization prefers organization_name and falls back to
                    // organization, while both go to resolveOwnerName as separate candidates.
                    String displayOrganization = organizationName != null ? organizationName : organization;
                    String city = ValidationUtils.validatePlaceName(JsonReader.getString("city", response));
                    String region = ValidationUtils.validatePlaceName(JsonReader.getString("region", response));
                    String country = ValidationUtils.validatePlaceName(JsonReader.getString("country", response));
                    String countryCode = ValidationUtils.normalizeCountryCode(JsonReader.getString("country_code", response));
                    GeoPoint location = ValidationUtils.validatedLatLng(JsonReader.getDouble("latitude", response), JsonReader.getDouble("longitude", response));
                    boolean hasPlace = (city == null && region == null && country == null && countryCode == null) ? false : true;
                    if (organizationName == null && organization == null && location == null && !hasPlace) {
                        return DestinationAttribution.UNRESOLVED;
                    }
                    String ownerName = OwnerNameUtils.resolveOwnerName(organizationName, organization, null, ownerHint);
                    return (ownerName == null && location == null && !hasPlace) ? DestinationAttribution.UNRESOLVED : new DestinationAttribution(ownerName, displayOrganization, city, region, country, countryCode, location, 2);
                }
                return DestinationAttribution.UNRESOLVED;
            }
            case 2: {
                String lowerHostOrNull = ValidationUtils.toLowerHostOrNull(address);
                Map response;
                if (lowerHostOrNull != null && (response = ValidationUtils.fetchJson("ipinfo.io", Checks.format("https://ipinfo.io/", lowerHostOrNull, "/json"), httpSettings, true)) != null) {
                    // A response flagged bogon, meaning a reserved, non-routable address, ends at
                    // UNRESOLVED before any error check or field read.
                    if (Boolean.TRUE.equals(JsonReader.getBoolean("bogon", response))) {
                        return DestinationAttribution.UNRESOLVED;
                    }
                    // Throws RateLimitException if the body carries an error object with a 429 or
                    // 5xx status or with rate-limit wording; other errors carry on to field
                    // parsing.
                    checkErrorResponse(response);
                    String org = ValidationUtils.normalizeAsn(JsonReader.getString("org", response));
                    // hostname goes through the same normalizer as org and becomes the third
                    // owner-name candidate.
                    String hostname = ValidationUtils.normalizeAsn(JsonReader.getString("hostname", response));
                    String city = ValidationUtils.validatePlaceName(JsonReader.getString("city", response));
                    String region = ValidationUtils.validatePlaceName(JsonReader.getString("region", response));
                    String country = ValidationUtils.validatePlaceName(JsonReader.getString("country", response));
                    String countryCode;
                    // A two-letter country value is a code, not a name.
                    if (country != null && ValidationUtils.isTwoLetters(country)) {
                        // For example, a country validated to "de" becomes countryCode "DE" and
                        // the country name is cleared, so the two slots are never both filled from
                        // this field.
                        countryCode = country.toUpperCase(Locale.ROOT);
                        country = null;
                    } else {
                        countryCode = null;
                    }
                    String loc = JsonReader.getString("loc", response);
                    boolean hasPlace = (city == null && region == null && country == null && countryCode == null) ? false : true;
                    // This service gives coordinates as one loc string, so parseLatLng replaces
                    // the two numeric fields used by the other providers.
                    GeoPoint location = ValidationUtils.parseLatLng(loc);
                    // The order differs from the first two branches: the attribution is built
                    // inside this test, and every other outcome falls to UNRESOLVED.
                    if (org != null || hostname != null || location != null || hasPlace) {
                        String ownerName = OwnerNameUtils.resolveOwnerName(org, null, hostname, ownerHint);
                        return (ownerName != null || location != null || hasPlace) ? new DestinationAttribution(ownerName, org, city, region, country, countryCode, location, 2) : DestinationAttribution.UNRESOLVED;
                    }
                    return DestinationAttribution.UNRESOLVED;
                }
                return DestinationAttribution.UNRESOLVED;
            }
            default: {
                String lowerHostOrNull = ValidationUtils.toLowerHostOrNull(address);
                Map response;
                if (lowerHostOrNull != null && (response = ValidationUtils.fetchJson("ipwho.is", "https://ipwho.is/".concat(lowerHostOrNull), httpSettings, true)) != null) {
                    // Failure is signalled by the success flag; a missing or false flag counts as
                    // failure.
                    if (!Boolean.TRUE.equals(JsonReader.getBoolean("success", response))) {
                        String message = JsonReader.getString("message", response);
                        // Only a message that matches rate-limit wording throws, always with code
                        // 429; any other failure quietly yields UNRESOLVED.
                        if (ValidationUtils.matchesRateLimit(message)) {
                            throw new RateLimitException(429, "ipwho.is", "Rate/quota limit: ".concat(String.valueOf(message)));
                        }
                        return DestinationAttribution.UNRESOLVED;
                    }
                    // Owner fields sit in the nested connection object, while place and
                    // coordinates are read from the top level of the response.
                    Map connection = JsonReader.getObject("connection", response);
                    String org = ValidationUtils.normalizeAsn(JsonReader.getString("org", connection));
                    String isp = ValidationUtils.normalizeAsn(JsonReader.getString("isp", connection));
                    String domain = ValidationUtils.normalizeAsn(JsonReader.getString("domain", connection));
                    // The stored organization prefers org and then isp; domain is used only as an
                    // owner-name candidate.
                    String displayOrganization = org != null ? org : isp;
                    String city = ValidationUtils.validatePlaceName(JsonReader.getString("city", response));
                    String region = ValidationUtils.validatePlaceName(JsonReader.getString("region", response));
                    String country = ValidationUtils.validatePlaceName(JsonReader.getString("country", response));
                    String countryCode = ValidationUtils.normalizeCountryCode(JsonReader.getString("country_code", response));
                    GeoPoint location = ValidationUtils.validatedLatLng(JsonReader.getDouble("latitude", response), JsonReader.getDouble("longitude", response));
                    boolean hasPlace = (city == null && region == null && country == null && countryCode == null) ? false : true;
                    if (org != null || isp != null || domain != null || location != null || hasPlace) {
                        String ownerName = OwnerNameUtils.resolveOwnerName(org, isp, domain, ownerHint);
                        return (ownerName != null || location != null || hasPlace) ? new DestinationAttribution(ownerName, displayOrganization, city, region, country, countryCode, location, 2) : DestinationAttribution.UNRESOLVED;
                    }
                    return DestinationAttribution.UNRESOLVED;
                }
                return DestinationAttribution.UNRESOLVED;
            }
        }
    }

    /**
     * Locates the caller's own public address. Each branch requests the provider endpoint without
     * an address and returns a LocationFix with the current wall-clock time, or null when no valid
     * coordinates come back. Coordinates are required, while city and country code may be null in
     * the fix. The fix is built with the constant 1, whereas lookupIp attributions use 2.
     */
    public final LocationFix lookupLocation(HttpSettings httpSettings) throws IOException {
        GeoPoint validatedLatLng;
        switch (this.providerType) {
            case 0:
                Map freeIpApiResponse = ValidationUtils.fetchJson("freeipapi.com", "https://freeipapi.com/api/json", httpSettings, false);
                validatedLatLng = ValidationUtils.validatedLatLng(JsonReader.getDouble("latitude", freeIpApiResponse), JsonReader.getDouble("longitude", freeIpApiResponse));
                if (validatedLatLng != null) {
                    return new LocationFix(validatedLatLng, ValidationUtils.validatePlaceName(JsonReader.getString("cityName", freeIpApiResponse)), ValidationUtils.normalizeCountryCode(JsonReader.getString("countryCode", freeIpApiResponse)), 1, System.currentTimeMillis());
                }
                return null;
            case 1:
                Map geoJsResponse = ValidationUtils.fetchJson("get.geojs.io", "https://get.geojs.io/v1/ip/geo.json", httpSettings, false);
                validatedLatLng = ValidationUtils.validatedLatLng(JsonReader.getDouble("latitude", geoJsResponse), JsonReader.getDouble("longitude", geoJsResponse));
                if (validatedLatLng != null) {
                    return new LocationFix(validatedLatLng, ValidationUtils.validatePlaceName(JsonReader.getString("city", geoJsResponse)), ValidationUtils.normalizeCountryCode(JsonReader.getString("country_code", geoJsResponse)), 1, System.currentTimeMillis());
                }
                return null;
            case 2:
                Map ipInfoResponse = ValidationUtils.fetchJson("ipinfo.io", "https://ipinfo.io/json", httpSettings, false);
                // A bogon response gives no fix and skips the error check.
                if (Boolean.TRUE.equals(JsonReader.getBoolean("bogon", ipInfoResponse))) {
                    return null;
                }
                // Rate-limit or 5xx errors in the body throw here; other errors go on and usually
                // end at null because loc is absent.
                checkErrorResponse(ipInfoResponse);
                GeoPoint parseLatLng = ValidationUtils.parseLatLng(JsonReader.getString("loc", ipInfoResponse));
                if (parseLatLng != null) {
                    String city = ValidationUtils.validatePlaceName(JsonReader.getString("city", ipInfoResponse));
                    String country = ValidationUtils.validatePlaceName(JsonReader.getString("country", ipInfoResponse));
                    // Unlike lookupIp, a two-letter country is upper-cased and kept as the fix's
                    // country value, and any longer name is passed through unchanged.
                    if (ValidationUtils.isTwoLetters(country)) {
                        country = country.toUpperCase(Locale.ROOT);
                    }
                    return new LocationFix(parseLatLng, city, country, 1, System.currentTimeMillis());
                }
                return null;
            default:
                Map ipWhoResponse = ValidationUtils.fetchJson("ipwho.is", "https://ipwho.is/", httpSettings, false);
                // Coordinates are read only from a successful response; a failed one either throws
                // on rate-limit wording or falls through to null.
                if (Boolean.TRUE.equals(JsonReader.getBoolean("success", ipWhoResponse))) {
                    validatedLatLng = ValidationUtils.validatedLatLng(JsonReader.getDouble("latitude", ipWhoResponse), JsonReader.getDouble("longitude", ipWhoResponse));
                    if (validatedLatLng != null) {
                        return new LocationFix(validatedLatLng, ValidationUtils.validatePlaceName(JsonReader.getString("city", ipWhoResponse)), ValidationUtils.normalizeCountryCode(JsonReader.getString("country_code", ipWhoResponse)), 1, System.currentTimeMillis());
                    }
                } else {
                    String message = JsonReader.getString("message", ipWhoResponse);
                    if (ValidationUtils.matchesRateLimit(message)) {
                        throw new RateLimitException(429, "ipwho.is", "Rate/quota limit: ".concat(String.valueOf(message)));
                    }
                }
                // Reached when a successful response has invalid coordinates, or when a failure
                // does not match rate-limit wording.
                return null;
        }
    }

    /**
     * Inspects an ipinfo.io body and returns without effect when it has no error object. The
     * status is taken from the top level first, then from inside the error object. A 429 status or
     * rate-limit wording in the title or message throws with 429; a status from 500 to 599 throws
     * with that status; any other error, such as 404, returns normally.
     */
    public static void checkErrorResponse(Map map) throws RateLimitException {
        Map error = JsonReader.getObject("error", map);
        if (error != null) {
            Double status = JsonReader.getDouble("status", map);
            if (status == null) {
                status = JsonReader.getDouble("status", error);
            }
            String title = JsonReader.getString("title", error);
            String message = JsonReader.getString("message", error);
            String detail;
            // The message is preferred as the exception detail; an empty or absent message falls
            // back to the title, which may itself be null.
            if (message != null && !message.isEmpty()) {
                detail = message;
            } else {
                detail = title;
            }
            if ((status != null && status.intValue() == 429) || ValidationUtils.matchesRateLimit(title) || ValidationUtils.matchesRateLimit(message)) {
                throw new RateLimitException(429, "ipinfo.io", detail);
            }
            // For example, a status of 503.0 truncates to 503 and is thrown as 503, while 404.0
            // passes this check without throwing.
            if (status != null && status.intValue() >= 500 && status.intValue() <= 599) {
                throw new RateLimitException(status.intValue(), "ipinfo.io", detail);
            }
        }
    }
}
