package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A fetched response: status, headers (names as sent) and body. Header lookup ignores case. */
public class HttpResponse {
    public static final byte[] EMPTY_BODY = new byte[0];

    public final int statusCode;
    public final LinkedHashMap<String, String> headers;
    public final byte[] body;

    public HttpResponse(int statusCode, LinkedHashMap<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers != null ? headers : new LinkedHashMap<>();
        this.body = body != null ? body : EMPTY_BODY;
    }

    /** The value of the named header, any case, or null. */
    public final String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    public final String getHeader(String name) {
        return header(name);
    }
}
