/*
 * Tests LocationTracker as DraroZaApp owns it. The tracker merges device fixes from Robolectric's
 * ShadowLocationManager with an IP-based fix from the provider chain and hands each accepted fix
 * to the listener given to start. The first test grants location permission, seeds a last known
 * GPS fix and simulates more fixes to check which provider wins, that repeated points are dropped,
 * that the IP place labels nearby fixes, and that stop ends delivery. The second test shows the IP
 * fix alone when no permission is granted. Fixes can arrive off the test thread, so delivered is
 * synchronized and awaitLabel polls.
 */
package com.draroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.draroza.stubs.StandInServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import unnamed.GeoPoint;
import unnamed.LocationFix;
import unnamed.LocationTracker;

/** The user's location: device fixes and the IP-based fix reach the tracker's listener. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    private final List<LocationFix> delivered = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * The elapsed-realtime nanos are the same instant as the wall time in ms, so age comparisons
     * between simulated fixes use one clock.
     */
    private static Location at(String provider, double lat, double lon, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time);
        location.setElapsedRealtimeNanos(time * 1_000_000L);
        return location;
    }

    /** The last fix handed to the listener, once it carries a place label and is the tracker's latest. */
    private LocationFix awaitLabel(LocationTracker tracker) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            LocationFix last = delivered.isEmpty() ? null : delivered.get(delivered.size() - 1);
            // The fix must also equal latestFix, so an earlier labelled fix is not mistaken for
            // the current one.
            if (last != null && last.label != null && last.equals(tracker.latestFix)) {
                return last;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no labelled fix delivered: " + delivered);
    }

    @Test
    public void gpsBeatsNetworkRepeatsAreDroppedAndTheIpPlaceLabelsFixesWithin100Km() throws Exception {
        DraroZaApp app = (DraroZaApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 52.3906, 13.0645, 1_000L));
        LocationTracker tracker = app.tracker;

        tracker.start(delivered::add);

        // The last GPS fix (Potsdam) takes the place of the IP fix (Berlin, 25 km away).
        LocationFix potsdam = awaitLabel(tracker);
        assertEquals(new GeoPoint(52.3906, 13.0645), potsdam.point);
        // The GPS fix carries provider 2 but borrows the label and the DE detail from the IP place
        // 25 km away.
        assertEquals(2, potsdam.provider);
        assertEquals("Berlin", potsdam.label);
        assertEquals("DE", potsdam.detail);
        int count = delivered.size();

        // A network fix 20 s later does not displace the GPS fix, and a GPS fix at the same point
        // is a repeat, so neither is delivered.
        locations.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 52.52, 13.405, 20_000L));
        locations.simulateLocation(at(LocationManager.GPS_PROVIDER, 52.3906, 13.0645, 40_000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, delivered.size());

        // Both new GPS points are delivered. The one at the IP place gets its label, while the one
        // far beyond 100 km gets none.
        locations.simulateLocation(at(LocationManager.GPS_PROVIDER, 52.52, 13.405, 60_000L));
        locations.simulateLocation(at(LocationManager.GPS_PROVIDER, 53.55, 9.99, 80_000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 2, delivered.size());
        assertEquals("Berlin", delivered.get(count).label);
        assertNull(delivered.get(count + 1).label);
        // A network fix more than two minutes newer than the held GPS fix replaces it.
        locations.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 53.56, 10.0, 200_001L));
        shadowOf(Looper.getMainLooper()).idle();
        // 200,001 ms minus the held fix's 80,000 ms is 120,001 ms, just over two minutes.
        assertEquals(new GeoPoint(53.56, 10.0), tracker.latestFix.point);

        tracker.stop();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        // No listener is left, so this fix adds nothing. count + 3 is the two GPS fixes plus the
        // network fix that replaced them.
        locations.simulateLocation(at(LocationManager.GPS_PROVIDER, 48.1, 11.6, 100_000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count + 3, delivered.size());
    }

    @Test
    public void withoutLocationPermissionTheIpFixIsTheUsersLocation() throws Exception {
        DraroZaApp app = (DraroZaApp) RuntimeEnvironment.getApplication();
        // Without permission no device fix arrives, so the only delivery is the IP fix from
        // provider 1 at its coordinates.
        app.tracker.start(delivered::add);
        LocationFix fix = awaitLabel(app.tracker);
        assertEquals(1, fix.provider);
        assertEquals(new GeoPoint(52.52, 13.405), fix.point);
        assertEquals(List.of(fix), delivered);
    }
}
