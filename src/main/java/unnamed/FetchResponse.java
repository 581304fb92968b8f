package unnamed;

import java.util.LinkedHashMap;

/** The response HttpsFetcher returns; the same type callers read as HttpResponse. */
public final class FetchResponse extends HttpResponse {
    public FetchResponse(int statusCode, LinkedHashMap<String, String> headers, byte[] body) {
        super(statusCode, headers, body);
    }
}
