/*
 * An immutable location reading whose final fields are all set once by the constructor and never
 * changed afterwards.
 */
package unnamed;

/** A raw device location: provider 2 GPS, 3 network. */
public final class LocationSample {
    public final double latitude;
    public final double longitude;
    public final int provider;
    public final long time;

    /**
     * Stores the arguments without checks, so coordinates are not range-limited and any provider
     * value is accepted.
     */
    public LocationSample(double latitude, double longitude, int provider, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.provider = provider;
        this.time = time;
    }
}
