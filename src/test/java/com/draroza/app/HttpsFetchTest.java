/*
 * Tests HttpsFetcher against test paths that serve answers under ipwho.is and ipinfo.io on
 * StandInServer, and tests JsonReader's parsing and typed getters. The fetch tests cover redirects
 * followed by hand up to a limit, and the dropping of Authorization and Cookie once a redirect
 * leaves the origin. They also cover the HTTPS-only and absolute-URL checks, the 2 MiB body cap
 * before and after gzip decoding, and LimitedInputStream's deadline. The JSON test covers nesting,
 * escapes with surrogate pairs, numbers given as strings, lookups of the wrong type returning
 * null, and error offsets.
 */
package com.draroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.draroza.stubs.StandInServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FetchResponse;
import unnamed.HttpsFetcher;
import unnamed.JsonParseException;
import unnamed.JsonReader;
import unnamed.LimitedInputStream;

/** HttpsFetcher (mode 28) rules and the JSON reading behind every provider answer. */
@RunWith(RobolectricTestRunner.class)
public class HttpsFetchTest {
    private final HttpsFetcher fetcher = new HttpsFetcher((byte) 28);

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // Both hosts route /_test/ to serve, so a redirect can cross from one origin to the other.
        StandInServer.register("ipwho.is/_test/", HttpsFetchTest::serve);
        StandInServer.register("ipinfo.io/_test/", HttpsFetchTest::serve);
    }

    /**
     * /_test/redirect/N/HOST redirects N times (to HOST, by path alone when it is "-"), then echoes the
     * request headers; /_test/to-http redirects to http; /_test/bytes/N and /_test/gzip/N send N bytes.
     */
    static void serve(HttpExchange exchange) throws IOException {
        // The path splits as "", "_test", kind, N, host, so part[2] picks the behaviour and
        // part[3] and part[4] are its arguments.
        String[] part = exchange.getRequestURI().getPath().split("/");
        byte[] body = new byte[0];
        int status = 200;
        if (part[2].equals("redirect") && Integer.parseInt(part[3]) > 0) {
            // Each hop lowers N by one; host "-" gives a path-only Location, so the fetcher must
            // resolve it against the current URL.
            String next = "/_test/redirect/" + (Integer.parseInt(part[3]) - 1) + "/" + part[4];
            exchange.getResponseHeaders().set("Location", part[4].equals("-") ? next : "https://" + part[4] + next);
            status = 302;
        } else if (part[2].equals("redirect")) {
            Map<String, List<String>> h = exchange.getRequestHeaders();
            // Echoes the headers that reached the final hop; a header that was not sent prints as
            // null.
            body = ("ua=" + h.get("User-agent") + " accept=" + h.get("Accept") + " auth=" + h.get("Authorization")
                    + " cookie=" + h.get("Cookie")).getBytes();
        } else if (part[2].equals("to-http")) {
            exchange.getResponseHeaders().set("Location", "http://ipwho.is/_test/redirect/0/-");
            status = 301;
        } else if (part[2].equals("bytes")) {
            body = new byte[Integer.parseInt(part[3])];
        } else {
            // Every other kind, gzip here, sends N zero bytes compressed, with Content-Encoding
            // gzip.
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(new byte[Integer.parseInt(part[3])]);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        // A length of -1 tells HttpExchange there is no body; a positive length sends a fixed
        // Content-Length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> credentials() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer t");
        headers.put("Cookie", "c=1");
        return headers;
    }

    @Test
    public void redirectsAreFollowedByHandUpToThreeAndCredentialsStayWithinTheOrigin() throws Exception {
        // Three redirects on the same host keep every header, and the fetcher adds its own
        // User-Agent.
        FetchResponse same = fetcher.fetch("https://ipwho.is/_test/redirect/3/ipwho.is", credentials());
        assertEquals(200, same.statusCode);
        assertEquals("ua=[DraroZa/1.0 (Android; com.draroza)] accept=[application/json] auth=[Bearer t] cookie=[c=1]",
                new String(same.body));
        String relative = new String(fetcher.fetch("https://ipwho.is/_test/redirect/2/-", null).body);
        assertTrue(relative, relative.startsWith("ua=[DraroZa/1.0"));

        // One hop to ipinfo.io keeps User-Agent and Accept but drops Authorization and Cookie.
        FetchResponse cross = fetcher.fetch("https://ipwho.is/_test/redirect/1/ipinfo.io", credentials());
        assertEquals("ua=[DraroZa/1.0 (Android; com.draroza)] accept=[application/json] auth=null cookie=null",
                new String(cross.body));
        // header() finds the name whatever its case.
        assertEquals("application/json", fetcher.fetch("https://ipwho.is/1.1.1.1", null).header("content-TYPE"));

        // Four redirects exceed the limit of three. A redirect to http and an http URL both fail,
        // and a relative or blank URL is rejected as malformed.
        expectFailure("https://ipwho.is/_test/redirect/4/ipwho.is", IOException.class, "Too many redirects");
        expectFailure("https://ipwho.is/_test/to-http", IOException.class, "HTTPS-only");
        expectFailure("http://ipwho.is/1.1.1.1", IOException.class, "HTTPS-only");
        expectFailure("/1.1.1.1", MalformedURLException.class, "absolute");
        expectFailure(" ", MalformedURLException.class, "blank");
    }

    @Test
    public void bodiesAreCappedAtTwoMegabytesAndGzipIsDecoded() throws Exception {
        // 2,097,152 bytes (2 MiB) is accepted exactly, and one byte more fails.
        assertEquals(2_097_152, fetcher.fetch("https://ipwho.is/_test/bytes/2097152", null).body.length);
        expectFailure("https://ipwho.is/_test/bytes/2097153", IOException.class, "exceeded max size");
        assertEquals(1000, fetcher.fetch("https://ipwho.is/_test/gzip/1000", null).body.length);
        // 3,000,000 decoded bytes fail even though the gzip body is small, so the cap counts bytes
        // after decoding.
        expectFailure("https://ipwho.is/_test/gzip/3000000", IOException.class, "exceeded max size");
        try {
            // With a deadline of System.nanoTime() - 1, already past, the first read throws
            // SocketTimeoutException.
            new LimitedInputStream(new ByteArrayInputStream(new byte[1]), System.nanoTime() - 1).read();
            fail();
        } catch (SocketTimeoutException expected) {
            // The body deadline has passed.
        }
    }

    private void expectFailure(String url, Class<? extends IOException> type, String message) throws Exception {
        try {
            fetcher.fetch(url, null);
            fail(url);
        } catch (IOException e) {
            // Both the exception class and a message fragment must match, so another IOException
            // with similar text still fails the test.
            assertTrue(e.toString(), type.isInstance(e) && e.getMessage().contains(message));
        }
    }

    @Test
    public void jsonIsParsedThroughJsonParserAndMalformedInputIsRejectedWithItsOffset() throws Exception {
        Map map = JsonReader.parse(" {\"a\": [1, 2.5, \"x\\u00e9\\ud83d\\ude00\"], \"b\": {\"c\": null, \"d\": true},"
                + " \"lat\": \"-33.5\", \"n\": -7} ");
        assertEquals(List.of(1L, 2.5, "x\u00e9\ud83d\ude00"), map.get("a"));
        assertEquals(Boolean.TRUE, JsonReader.getBoolean("d", JsonReader.getObject("b", map)));
        // getDouble accepts a numeric string as well as a number, while getString refuses a number
        // and getObject a list, each returning null.
        assertEquals(-33.5, JsonReader.getDouble("lat", map), 0.0);
        assertEquals(-7.0, JsonReader.getDouble("n", map), 0.0);
        assertNull(JsonReader.getString("n", map));
        assertNull(JsonReader.getObject("a", map));

        String deep = "[".repeat(65) + "]".repeat(65);
        // Rejected in turn: a missing value, trailing text, a top-level array, a lone high
        // surrogate, a misspelt literal and 65 nested arrays. Each error's offset lies within the
        // input.
        for (String bad : new String[] {"{\"a\":}", "{\"a\":1} x", "[1]", "{\"a\":\"\\ud83d\"}", "{\"a\":tru}", deep}) {
            try {
                JsonReader.parse(bad);
                fail(bad);
            } catch (JsonParseException e) {
                assertTrue(e.offset >= 0 && e.offset <= bad.length());
            }
        }
        try {
            JsonReader.parse("{\"a\":}");
        } catch (JsonParseException e) {
            // In {"a":} the offset 5 points at the closing brace, where a value was expected.
            assertEquals(5, e.offset);
        }
    }
}
