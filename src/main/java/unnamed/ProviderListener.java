/*
 * Wraps each platform Location in a LocationSample tagged with the fixed provider number and hands
 * it to the sink, keeping no other state.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

/** Passes one location provider's updates to the tracker as LocationSamples. */
public final class ProviderListener implements LocationListener {
    public final int provider;
    public final TrackerCallback sink;

    public ProviderListener(int provider, TrackerCallback sink) {
        this.provider = provider;
        this.sink = sink;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Keeps only latitude, longitude and the fix's own timestamp; any other Location fields
        // are dropped.
        sink.accept(new LocationSample(location.getLatitude(), location.getLongitude(), provider, location.getTime()));
    }
}
