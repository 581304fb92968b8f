package com.draroza.hops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draroza.app.DraroZaApp;
import com.draroza.stubs.StandInServer;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GeoPoint;
import unnamed.HopWaypoint;
import unnamed.HostPingCache;
import unnamed.PingTask;

/**
 * Router hops of the hosts the activity queues, with the stand-in ping at /system/bin/ping (route
 * table stubs/ping/routes.txt) and the geo-IP stand-in server behind the app's provider chain.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHopsTest {
    static final String HOST = "157.240.1.35";
    static final HopWaypoint GOOGLE_HOP = new HopWaypoint("8.8.8.1", new GeoPoint(37.4056, -122.0775), "Google");
    static final HopWaypoint CLOUDFLARE_HOP =
            new HopWaypoint("1.1.1.2", new GeoPoint(-33.8688, 151.2093), "Cloudflare");

    final BlockingQueue<Map<String, List<HopWaypoint>>> heard = new LinkedBlockingQueue<>();
    HostPingCache cache;

    @BeforeClass
    public static void standIns() throws Exception {
        assertEquals(0, new ProcessBuilder("sh", "stubs/ping/install").inheritIO().start().waitFor());
        StandInServer.start();
    }

    @Before
    public void activityCache() {
        // As MainActivity.onCreate builds it, with the app's chain; the observer records what the
        // activity would pass on to the map.
        DraroZaApp app = (DraroZaApp) RuntimeEnvironment.getApplication();
        cache = new HostPingCache(app.attributionResolver, heard::add);
    }

    @After
    public void destroy() {
        // As MainActivity.onDestroy.
        if (cache.active.compareAndSet(false, true)) {
            cache.clearAll();
            ((ThreadPoolExecutor) cache.worker).shutdownNow();
        }
    }

    /** As MainActivity.resolveRouterHops queues a host: pending, under the current generation. */
    long queue(String host) {
        synchronized (cache.lock) {
            ((Set) cache.pending).add(host);
            return ((AtomicLong) cache.generation).get();
        }
    }

    @Test
    public void queuedHostGetsItsPublicRoutersGeolocatedInOrder() throws Exception {
        ((ThreadPoolExecutor) cache.worker).execute(new PingTask(cache, HOST, queue(HOST)));

        Map<String, List<HopWaypoint>> hops = heard.poll(30, TimeUnit.SECONDS);
        assertNotNull("no hops reached the observer", hops);
        // The home and carrier routers are private, the third stays silent, 62.115.0.1 is known to
        // no provider: only the two located public routers make waypoints.
        assertEquals(Map.of(HOST, List.of(GOOGLE_HOP, CLOUDFLARE_HOP)), hops);
        synchronized (cache.lock) {
            assertEquals(List.of("62.115.0.1", "8.8.8.1", "1.1.1.2"), ((Map) cache.hostKeys).get(HOST));
            assertEquals(Set.of(), cache.pending);
            assertEquals(Set.of(HOST), cache.inFlight);
        }
    }

    @Test
    public void probeStopsAtAnUnreachableReportOrWithoutRouteAndEitherHostIsDone() {
        String unreachable = "151.101.1.1";
        String unrouted = "157.240.9.9";
        new PingTask(cache, unreachable, queue(unreachable)).run();
        new PingTask(cache, unrouted, queue(unrouted)).run();

        assertEquals(List.of("8.8.8.1"), ((Map) cache.hostKeys).get(unreachable));
        assertEquals(List.of(), ((Map) cache.hostKeys).get(unrouted));
        assertEquals(Set.of(), cache.pending);
        assertEquals(Set.of(unreachable, unrouted), cache.inFlight);
        // A host without waypoints changes nothing the map shows.
        assertEquals(Map.of(unreachable, List.of(GOOGLE_HOP)), heard.poll());
        assertNull(heard.poll());
        assertEquals(Map.of(unreachable, List.of(GOOGLE_HOP)), cache.snapshotEntries());
    }

    @Test
    public void onlyChangesOfTheCurrentGenerationOfAnOpenCacheAreKept() {
        new PingTask(cache, HOST, queue(HOST)).run();
        assertEquals(Map.of(HOST, List.of(GOOGLE_HOP, CLOUDFLARE_HOP)), heard.poll());
        // The same hops again: kept, but nothing new to tell.
        new PingTask(cache, HOST, queue(HOST)).run();
        assertNull(heard.poll());

        // clearData: a task queued before the clear finishes after it and is dropped.
        long before = queue(HOST);
        cache.clearAll();
        new PingTask(cache, HOST, before).run();
        assertEquals(Map.of(), cache.snapshotEntries());
        assertTrue(((Map) cache.hostKeys).isEmpty());
        assertTrue(((Set) cache.inFlight).isEmpty());

        // onDestroy: a closed cache keeps nothing either.
        long current = queue(HOST);
        cache.active.set(true);
        new PingTask(cache, HOST, current).run();
        assertTrue(((Map) cache.hostKeys).isEmpty());
        assertTrue(((Set) cache.inFlight).isEmpty());
        assertNull(heard.poll());
    }
}
