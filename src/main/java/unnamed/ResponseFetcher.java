package unnamed;

import java.io.IOException;
import java.util.Map;

/** Fetches a URL with request headers. */
public interface ResponseFetcher {
    FetchResponse fetch(String url, Map<String, String> requestHeaders) throws IOException;
}
