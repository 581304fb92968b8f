package unnamed;

import java.io.IOException;

/** A provider answered with an error status (429 for a rate or quota limit). */
public final class RateLimitException extends IOException {
    public final int statusCode;
    public final String provider;

    public RateLimitException(int statusCode, String provider, String message) {
        super(provider + ": " + message);
        this.statusCode = statusCode;
        this.provider = provider;
    }
}
