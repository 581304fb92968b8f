// Stand-in for the four geo-IP providers (ipwho.is, ipinfo.io, freeipapi.com, get.geojs.io): answers
// each provider's URL forms in its JSON shape from a data file of address ranges; the caller's own
// address when the URL names none; 404 for an address no row gives that provider.
package com.draroza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeoIpHandler implements HttpHandler {
    public static final String[] PROVIDERS = {"ipwho.is", "ipinfo.io", "freeipapi.com", "get.geojs.io"};
    private static final Pattern[] LOOKUP = {
            Pattern.compile("/([^/]*)"), Pattern.compile("(?:/([^/]+))?/json"),
            Pattern.compile("/api/json(?:/([^/]+))?"), Pattern.compile("/v1/ip/geo(?:/([^/]+))?\\.json")};

    /** One data row: range, how each provider answers ("" when unknown to it), and the fields. */
    static final class Row {
        byte[] network;
        int prefix;
        String providers;
        String[] f; // org, asn, domain, city, region, country, cc, lat, lon ("-" = none)
    }

    private final List<Row> rows;

    GeoIpHandler(List<Row> rows) {
        this.rows = rows;
    }

    static GeoIpHandler fromResource(String name) {
        List<Row> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                GeoIpHandler.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] c = line.split("\t");
                Row row = new Row();
                String[] range = c[0].split("/");
                row.network = InetAddress.getByName(range[0]).getAddress();
                row.prefix = Integer.parseInt(range[1]);
                row.providers = c[1];
                row.f = java.util.Arrays.copyOfRange(c, 2, 11);
                rows.add(row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new GeoIpHandler(rows);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        int p = java.util.Arrays.asList(PROVIDERS).indexOf(host);
        Matcher m = LOOKUP[p].matcher(exchange.getRequestURI().getPath());
        String ip = m.matches() ? m.group(1) : null;
        if (!m.matches() || ip != null && !ip.matches("[0-9a-fA-F.:]*")) {
            send(exchange, 404, "{}");
            return;
        }
        if (ip == null || ip.isEmpty()) {
            ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        }
        String how = null;
        Row row = null;
        byte[] address = InetAddress.getByName(ip).getAddress();
        for (Row r : rows) {
            how = answer(r.providers, host);
            if (how != null && contains(r, address)) {
                row = r;
                break;
            }
        }
        if (row == null) {
            send(exchange, 404, p == 0 ? "{\"success\":false,\"message\":\"Not found\"}" : "{\"error\":\"not found\"}");
        } else if (how.equals("429")) {
            send(exchange, 429, p == 0 ? "{\"success\":false,\"message\":\"Too many requests: rate limit reached\"}"
                    : "{\"error\":{\"title\":\"Rate limit exceeded\",\"message\":\"Too many requests\"},\"status\":429}");
        } else if (how.matches("5\\d\\d")) {
            send(exchange, Integer.parseInt(how), "{\"error\":\"server error\"}");
        } else {
            String body = body(p, ip, row.f);
            // A row marked garbled sends status 200 with only the first half of the JSON, e.g. 40
            // of 80 characters; the real providers send whole bodies.
            send(exchange, 200, how.equals("garbled") ? body.substring(0, body.length() / 2) : body);
        }
    }

    /** How the providers column says host answers: "" normally, a failure word, or null if it doesn't know. */
    private static String answer(String providers, String host) {
        if (providers.equals("*")) {
            return "";
        }
        for (String entry : providers.split(",")) {
            String[] kv = entry.split("=", 2);
            if (kv[0].equals(host)) {
                return kv.length > 1 ? kv[1] : "";
            }
        }
        return null;
    }

    private static boolean contains(Row r, byte[] address) {
        if (address.length != r.network.length) {
            return false;
        }
        for (int bit = 0; bit < r.prefix; bit++) {
            int mask = 0x80 >> (bit % 8);
            if ((address[bit / 8] & mask) != (r.network[bit / 8] & mask)) {
                return false;
            }
        }
        return true;
    }

    /** The provider's JSON for the row's fields. */
    private static String body(int provider, String ip, String[] f) {
        String org = f[0], asn = f[1], domain = f[2], city = f[3], region = f[4], country = f[5], cc = f[6], lat = f[7], lon = f[8];
        Json j = new Json().str("ip", ip);
        switch (provider) {
            case 0:
                return j.raw("success", "true").str("city", city).str("region", region).str("country", country)
                        .str("country_code", cc).num("latitude", lat).num("longitude", lon)
                        .raw("connection", new Json().num("asn", asn.replace("AS", "")).str("org", org).str("isp", org)
                                .str("domain", domain).end()).end();
            case 1:
                return j.str("hostname", domain).str("city", city).str("region", region).str("country", cc)
                        .str("loc", lat.equals("-") ? "-" : lat + "," + lon)
                        .str("org", org.equals("-") ? "-" : asn + " " + org).end();
            case 2:
                return new Json().str("ipAddress", ip).num("latitude", lat).num("longitude", lon).str("countryName", country)
                        .str("countryCode", cc).str("cityName", city).str("regionName", region)
                        .num("asn", asn.replace("AS", "")).str("asnOrganization", org).end();
            default:
                // get.geojs.io sends its coordinates as strings.
                return j.str("organization_name", org).str("organization", org.equals("-") ? "-" : asn + " " + org)
                        .str("city", city).str("region", region).str("country", country).str("country_code", cc)
                        .str("latitude", lat).str("longitude", lon).end();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A flat JSON object writer; fields whose value is "-" are left out. */
    private static final class Json {
        private final StringBuilder sb = new StringBuilder("{");

        Json raw(String key, String value) {
            if (!value.equals("-")) {
                sb.append(sb.length() > 1 ? "," : "").append('"').append(key).append("\":").append(value);
            }
            return this;
        }

        Json str(String key, String value) {
            return value.equals("-") ? this : raw(key, '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
        }

        Json num(String key, String value) {
            return raw(key, value);
        }

        String end() {
            return sb.append('}').toString();
        }
    }
}
