package unnamed;

/**
 * One provider request: the fetcher to use and what happened. A 429 is noRetry (it frees the
 * provider's limiter), a 5xx serverError, a transport failure clientError.
 */
public final class HttpSettings {
    public final ResponseFetcher fetcher;
    public boolean noRetry;
    public boolean serverError;
    public boolean clientError;

    public HttpSettings(ResponseFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
