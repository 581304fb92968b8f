/*
 * Robolectric tests that drive TrafficMapView the way its host activity does. Each test sets a
 * user fix and destinations, measures and lays the view out at a fixed size, and draws it into an
 * ARGB bitmap. It then reads the view's package-visible state: pins, pin layouts, labels, routes,
 * camera and tile loader. Helpers build LocationFix and FlowRecord inputs, and setUp makes a fresh
 * view for every test. The looper is paused, so animation timing follows ShadowSystemClock and
 * posted work runs only when the main looper is idled, while tile fetches run on the loader's
 * executor threads and are waited for with real sleeps.
 */
package com.draroza.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import com.draroza.stubs.StandInServer;

import unnamed.AnimationCore;
import unnamed.CameraPosition;
import unnamed.Destination;
import unnamed.DestinationAttribution;
import unnamed.DiskCache;
import unnamed.FlowRecord;
import unnamed.GeoPoint;
import unnamed.HopMode;
import unnamed.HopWaypoint;
import unnamed.LabelRect;
import unnamed.LinkRecord;
import unnamed.LocationFix;
import unnamed.MapOptions;
import unnamed.MapTileProvider;
import unnamed.MapProjection;
import unnamed.Pin;
import unnamed.PinDrawable;
import unnamed.PointD;
import unnamed.ProjectedPin;
import unnamed.TileLoader;
import unnamed.TileSource;
import unnamed.TileUrlFormatter;
import unnamed.TrackedEntry;

/**
 * The map as the activity drives it: destinations in, pins, labels, routes, tiles and camera read
 * back from a view measured, laid out and drawn into a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class TrafficMapViewTest {
    /**
     * Shared user fix in France; the tests that need a user location but no particular country use
     * it.
     */
    static final LocationFix PARIS = fix(48.8566, 2.3522, "Paris", "FR");

    TrafficMapView view;

    @Before
    public void setUp() {
        view = new TrafficMapView(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // shutdown, not shutdownNow: an interrupted host lookup is cached as a failure for 10 s.
        if (view.tileCache != null) {
            view.tileCache.executor.shutdown();
        }
    }

    /**
     * The two trailing arguments are the same for every fix built here.
     */
    static LocationFix fix(double lat, double lon, String city, String country) {
        return new LocationFix(new GeoPoint(lat, lon), city, country, 2, 1L);
    }

    /**
     * Builds a destination first seen 60 s before now and last seen now, with its call count and
     * app names set on the tracked entry. A null company leaves both attribution names null, which
     * the crowded-pins test relies on to get a destination that yields no pin.
     */
    static Destination destination(String key, String company, double lat, double lon, String country, long calls,
            String... apps) {
        long now = System.currentTimeMillis();
        TrackedEntry entry = new TrackedEntry(key, now - 60000L);
        entry.attribution = new DestinationAttribution(company, company == null ? null : company + " Inc", null, null, null, country,
                new GeoPoint(lat, lon), 2);
        entry.calls = calls;
        entry.lastSeenMillis = now;
        entry.apps.addAll(Arrays.asList(apps));
        return new FlowRecord(entry);
    }

    /**
     * Five destinations from four companies; the two sharing a company name merge into one pin, so
     * the map ends up with 4 pins and 4 company labels.
     */
    static List<Destination> world() {
        return Arrays.asList(
                destination("142.250.1.1", "Google", 37.42, -122.08, "US", 12, "Maps"),
                destination("142.250.1.2", "Google", 37.43, -122.07, "US", 3, "Chrome"),
                destination("52.94.1.1", "Amazon", 47.61, -122.33, "US", 5, "Shop"),
                destination("51.38.1.1", "OVH", 50.69, 3.17, "FR", 2, "Maps"),
                destination("31.13.1.1", "Meta", 53.34, -6.26, "IE", 1, "Chat"));
    }

    /**
     * EXACTLY specs pin the view to width × height, so projection, camera fitting and label
     * placement are repeatable across runs.
     */
    void layout(int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Paints the current state into a new ARGB_8888 bitmap of the view's size. The tests read pin
     * layouts, labels and routes only after calling this.
     */
    Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Texts come back in the order of view.labels.
     */
    List<String> labelTexts() {
        ArrayList<String> texts = new ArrayList<String>();
        for (PinDrawable label : view.labels) {
            texts.add(label.text);
        }
        return texts;
    }

    @Test
    public void destinationsBecomeRevealedPinsWithLabelsAndAFittedCamera() throws Exception {
        // StandInServer.start lets the tile fetches queued by the first draw complete.
        StandInServer.start();
        layout(1080, 720);
        view.setUserLocation(PARIS);
        view.setDestinations(world());
        // Moves the shadow clock 4 s on, so every pin's reveal animation has finished by the
        // isPinRevealing check below.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        draw();
        // The visible tiles come from the stand-in tile server.
        for (int i = 0; i < 200 && !view.tileCache.loadingTiles.isEmpty(); i++) {
            // This is a real sleep, because fetches run on executor threads outside the paused
            // looper. It allows up to 200 × 50 ms = 10 s for loadingTiles to drain.
            Thread.sleep(50);
        }
        assertTrue(view.getLoadedTileCount() > 0);
        // A second draw paints the tiles that arrived since the first one.
        Bitmap bitmap = draw();

        List<Pin> pins = view.getCurrentPins();
        // Five destinations, two sharing a company, give 4 pins.
        assertEquals(4, pins.size());
        // The two Google destinations are one pin, the busiest first, with their calls summed.
        assertEquals("google", pins.get(0).key);
        // 12 + 3 calls from the two merged destinations give 15.
        assertEquals(15L, pins.get(0).eventCount);
        assertEquals(4, view.getCurrentLinks().size());
        // Reveal start times are keyed by the lowercased company name, one entry per pin.
        assertEquals(new HashSet<String>(Arrays.asList("google", "amazon", "ovh", "meta")),
                view.revealStartByKey.keySet());
        assertFalse(view.isPinRevealing(SystemClock.uptimeMillis()));

        // The camera shows the user and every pin.
        assertEquals(4, view.pinLayouts.size());
        for (ProjectedPin projected : view.pinLayouts) {
            // The pin key is the failure message, naming any pin that fell off screen.
            assertTrue(projected.pin.key, view.isOnScreen(projected.position, 1080, 720));
        }
        // userPoint is the user's projected screen position after the last draw.
        PointD user = view.userPoint;
        assertTrue(user.x > 0 && user.x < 1080 && user.y > 0 && user.y < 720);

        // "You" plus one label per company, clear of each other and of the reserved corners.
        assertEquals(new HashSet<String>(Arrays.asList("You", "Google", "Amazon", "OVH", "Meta")),
                new HashSet<String>(labelTexts()));
        for (int i = 0; i < view.labels.size(); i++) {
            LabelRect box = view.labels.get(i).rect;
            assertTrue(box.left >= 0 && box.top >= 0 && box.right <= 1080 && box.bottom <= 720);
            // Bold labels skip the reserved-box check, but every label is still checked against
            // every later one for zero overlap.
            if (!view.labels.get(i).bold) {
                assertEquals(0.0, MapProjection.computeOverlapArea(box, view.reservedBoxes), 0.0);
            }
            for (int j = i + 1; j < view.labels.size(); j++) {
                assertEquals(0.0, MapProjection.computeOverlapArea(box,
                        Collections.singletonList(view.labels.get(j).rect)), 0.0);
            }
        }
        // The user's dot is drawn white at its centre.
        assertEquals(0xFFFFFFFF, bitmap.getPixel((int) Math.round(user.x), (int) Math.round(user.y)));

        // The rendered frame is saved as a PNG under target; a non-zero length shows compression
        // wrote output.
        File out = new File("target/map-preview.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);
    }

    @Test
    public void crowdedPinsAreFannedOutAndUnresolvedDestinationsGetNone() {
        // Three named destinations lie within about 0.002° of the Paris fix. A fourth has no
        // company and a fifth has no attribution at all, so only the three named ones become pins.
        layout(1080, 720);
        view.setUserLocation(PARIS);
        view.setDestinations(Arrays.asList(
                destination("1.1.1.1", "Alpha", 48.86, 2.35, "FR", 1),
                destination("2.2.2.2", "Beta", 48.861, 2.351, "FR", 1),
                destination("3.3.3.3", "Gamma", 48.862, 2.352, "FR", 1),
                destination("4.4.4.4", null, 48.0, 2.0, "FR", 1),
                new FlowRecord(new TrackedEntry("5.5.5.5", 1L))));
        draw();
        assertEquals(3, view.pinLayouts.size());
        // Pins must be at least 30 dp apart and at least 34 dp from the user's point. Density
        // converts dp to pixels, and the 1e-6 absorbs floating-point rounding.
        double minSpacing = 30.0 * view.density;
        for (int i = 0; i < 3; i++) {
            ProjectedPin a = view.pinLayouts.get(i);
            // All three sit on the user's spot, so each is moved onto a ring around the user.
            assertTrue(a.moved);
            assertTrue(distance(a.position, view.userPoint) >= 34.0 * view.density - 1e-6);
            for (int j = i + 1; j < 3; j++) {
                assertTrue(distance(a.position, view.pinLayouts.get(j).position) >= minSpacing - 1e-6);
            }
        }
    }

    static double distance(PointD a, PointD b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    @Test
    public void sameCountryPinsCapTheFittedZoomByTheFixCountry() {
        // A very large view lets spread points fit above zoom 7.8, where the country rule decides.
        List<Destination> us = Arrays.asList(
                destination("6.6.6.6", "West", 34.05, -118.24, "US", 1),
                destination("7.7.7.7", "North", 47.61, -122.33, "US", 1));
        layout(60000, 40000);
        // Destinations are set before the fix, so the zoom checked below is the one fitted when
        // the user location arrives.
        view.setDestinations(us);
        view.setUserLocation(fix(40.71, -74.0, "New York", "us"));
        // The fix country is "us" and the pins are "US", yet the cap still holds the fitted zoom
        // at exactly 7.6, so the country comparison ignores case.
        assertEquals(7.6, view.camera.zoom, 1e-9);

        // With the fix in another country the cap no longer applies, and the fit rises above 7.8.
        view.setUserLocation(fix(43.65, -79.38, "Toronto", "CA"));
        assertTrue(view.camera.zoom > 7.8);
    }

    @Test
    public void routesDirectAcrossTheAntiMeridianChainedAndThroughRouterHops() {
        layout(1080, 720);
        // User in Istanbul: one destination lies west in Europe, the other lies across the
        // Pacific.
        view.setUserLocation(fix(41.01, 28.97, "Istanbul", "TR"));
        view.setDestinations(Arrays.asList(
                destination("8.8.8.8", "London Co", 51.5, -0.13, "GB", 2, "Maps"),
                destination("9.9.9.9", "Honolulu Co", 21.3, -157.8, "US", 1, "Maps")));
        draw();
        assertEquals(2, view.primaryRoutes.size());
        // The test does not fix the pin order, so the far pin's index is found by its lowercased
        // key.
        int honolulu = view.pinLayouts.get(0).pin.key.equals("honolulu co") ? 0 : 1;
        // The far pin is more than half a world away on screen: its route is drawn twice.
        assertNotNull(view.secondaryRoutes.get(honolulu));
        assertNull(view.secondaryRoutes.get(1 - honolulu));

        view.setMapHopMode(HopMode.CHAINED_APP_HOPS);
        draw();
        // Both destinations share the app "Maps": one chain user -> first -> second.
        assertEquals(2, view.animatedRoutes.size());
        for (LinkRecord leg : view.animatedRoutes) {
            // Each chain leg carries the chain's leg total, 2 here, and none is a router hop.
            assertEquals(2, leg.count);
            assertFalse(leg.isHop);
        }

        view.setMapHopMode(HopMode.ROUTER_TRACEROUTE_HOPS);
        // Two router hops are given for the first destination only; the second hop has no city
        // name.
        view.setRouterHops(Collections.singletonMap("8.8.8.8", Arrays.asList(
                new HopWaypoint("62.115.12.1", new GeoPoint(48.2, 16.37), "Vienna"),
                new HopWaypoint("80.81.192.3", new GeoPoint(50.11, 8.68), null))));
        draw();
        int hops = 0;
        int london = 0;
        // The first destination's route becomes user → first hop → second hop → destination, which
        // is 3 legs each with count 3, two of them flagged isHop. The other destination keeps its
        // single direct leg with count 1.
        for (LinkRecord leg : view.animatedRoutes) {
            if (leg.key.equals("london co")) {
                london++;
                assertEquals(3, leg.count);
                hops += leg.isHop ? 1 : 0;
            } else {
                assertEquals(1, leg.count);
            }
        }
        assertEquals(3, london);
        assertEquals(2, hops);
    }

    @Test
    public void tilesComeFromMemoryOrAScaledParentAndPendingFetchesAreCapped() throws Exception {
        layout(512, 512);
        TileLoader loader = view.tileCache;
        // The cast exposes getTaskCount, which counts every task ever submitted to the loader's
        // pool.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) loader.executor;
        // 64 fetches already waiting: drawing queues no more.
        for (int i = 0; i < 64; i++) {
            loader.loadingTiles.add("busy/" + i);
        }
        // Camera at centre (0.5, 0.5) and zoom 3. layoutDirty is set so that the next draw lays
        // out again for the new camera.
        view.camera = new CameraPosition(0.5, 0.5, 3.0);
        view.layoutDirty = true;
        // Pixel (5,5) drawn with no tiles gives the background colour to compare against.
        int background = draw().getPixel(5, 5);
        // Zero tasks submitted: with 64 keys pending, the draw queued no fetch.
        assertEquals(0L, pool.getTaskCount());

        // A cached level-2 parent stands in, scaled up, for the missing level-3 tiles.
        Bitmap parent = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        parent.eraseColor(0xFFFFFFFF);
        // Level 2 has 4 × 4 tiles, so all 16 are loaded as the same white bitmap.
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                loader.onTileLoaded(2, x, y, "2/" + x + "/" + y, "esri_light_gray_base", "\u00a9 Esri", parent);
            }
        }
        view.layoutDirty = true;
        assertNotEquals(background, draw().getPixel(5, 5));

        // Room again: each missing tile is queued once, and a finished fetch frees its key.
        loader.loadingTiles.clear();
        view.layoutDirty = true;
        draw();
        long queued = pool.getTaskCount();
        assertTrue(queued > 0);
        // A second draw finds every missing key still in loadingTiles and submits nothing new.
        draw();
        assertEquals(queued, pool.getTaskCount());
        // Waiting for the pool to finish lets every queued fetch end, and each one removes its key
        // from loadingTiles.
        pool.shutdown();
        assertTrue(pool.awaitTermination(30, TimeUnit.SECONDS));
        assertTrue(loader.loadingTiles.isEmpty());
    }

    @Test
    public void loaderFetchesThroughTheStandInWithFailoverDiskCacheAndAttribution() throws Exception {
        StandInServer.start();
        // Attached, as in the activity, so the posted attribution update runs.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        ArrayList<String> attributions = new ArrayList<String>();
        // Collects each attribution string the view reports, in order.
        view.setOnAttributionChangedListener(attributions::add);
        // Listed first in the source, this provider fails for the tile, so the fetch moves on to
        // the next provider. Its template puts y before x.
        MapTileProvider missing = new MapTileProvider("missing", "https://server.arcgisonline.com/none/{z}/{y}/{x}", 2,
                "Nobody");
        MapTileProvider dark = (MapTileProvider) MapTileProvider.providers.get(1);
        // The second built-in provider's URL template under a new id and attribution, so the disk
        // folder and reported attribution show which provider answered.
        MapTileProvider darkAgain = new MapTileProvider("esri_dark_again", dark.urlTemplate, 2, "\u00a9 Esri dark");
        TileSource source = new TileSource(Arrays.asList(missing, darkAgain), new TileUrlFormatter((byte) 28));
        File dir = Files.createTempDirectory("tiles").toFile();
        TileLoader loader = new TileLoader(source, new DiskCache(dir), 1 << 22, new MapOptions((byte) 4),
                new AnimationCore(view, (byte) 23));

        // getCachedTile is checked straight after this call on the same thread, so the fetch has
        // finished by the time requestTile returns.
        loader.requestTile(2, 1, 3, "2/1/3");
        Bitmap tile = loader.getCachedTile(2, 1, 3);
        assertNotNull(tile);
        // A red channel under 80 at (1,1) shows a dark tile came back.
        assertTrue(Color.red(tile.getPixel(1, 1)) < 80);
        // The provider that answered is tried first from now on.
        assertEquals(1, source.currentIndex);
        // On disk, tiles are stored as provider id/z/x/y.img, here esri_dark_again/2/1/3.img.
        assertTrue(new File(dir, "esri_dark_again/2/1/3.img").isFile());
        // The attribution change is posted to the main looper, so the listener sees nothing until
        // the looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("\u00a9 Esri dark"), attributions);

        // A fresh loader on the same disk cache takes the tile from disk, not the network.
        String path = "server.arcgisonline.com/ArcGIS/rest/services/Canvas/World_Dark_Gray_Base/MapServer/tile/2/3/1";
        int hits = StandInServer.hits(path);
        TileLoader again = new TileLoader(source, new DiskCache(dir), 1 << 22, new MapOptions((byte) 4), null);
        again.requestTile(2, 1, 3, "2/1/3");
        assertNotNull(again.getCachedTile(2, 1, 3));
        // The hit count for that path is unchanged, so the tile came from the shared directory.
        assertEquals(hits, StandInServer.hits(path));

        // When no provider answers the tile is held back for 10 s.
        TileSource none = new TileSource(Collections.singletonList(missing), new TileUrlFormatter((byte) 28));
        TileLoader failing = new TileLoader(none, new DiskCache(null), 1 << 22, new MapOptions((byte) 4), null);
        failing.requestTile(2, 0, 0, "2/0/0");
        assertNull(failing.getCachedTile(2, 0, 0));
        // failedUntil holds each key's retry time; a time more than 5 s ahead shows the hold-back
        // is in force.
        assertTrue(failing.failedUntil.get("2/0/0") > System.currentTimeMillis() + 5000L);
        // These loaders are not the view's, so tearDown does not shut them down and the test does
        // it here.
        for (TileLoader l : Arrays.asList(loader, again, failing)) {
            l.executor.shutdown();
        }
    }

    @Test
    public void gesturesPanFlingDoubleTapAndPinch() {
        layout(1080, 720);
        view.setUserLocation(PARIS);
        view.setDestinations(world());
        CameraPosition start = view.camera;

        // Drag from x=540 to x=400 over 48 ms. The finger moves left, so the camera centre moves
        // right to a larger centerX, and the zoom stays the same.
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 500, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_MOVE, 400, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 48, MotionEvent.ACTION_UP, 400, 360, 0));
        // interacting stays set after the finger lifts.
        assertTrue(view.interacting);
        assertTrue(view.camera.centerX > start.centerX);
        assertEquals(start.zoom, view.camera.zoom, 1e-9);

        CameraPosition panned = view.camera;
        long d = t + 1000;
        // Two taps at the view centre, 120 ms apart, make a double tap.
        view.onTouchEvent(MotionEvent.obtain(d, d, MotionEvent.ACTION_DOWN, 540, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(d, d + 40, MotionEvent.ACTION_UP, 540, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(d + 120, d + 120, MotionEvent.ACTION_DOWN, 540, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(d + 120, d + 160, MotionEvent.ACTION_UP, 540, 360, 0));
        // Not attached, so the double-tap zoom lands at once; the tapped centre stays put.
        assertEquals(panned.zoom + 1.0, view.camera.zoom, 1e-9);
        assertEquals(panned.centerX, view.camera.centerX, 1e-9);

        CameraPosition before = view.camera;
        long p = d + 2000;
        // Fingers spread from 100 px to 300 px apart, so the zoom rises.
        pinch(p, 100, 300);
        assertTrue(view.camera.zoom > before.zoom);

        // A fast swipe glides on past where the finger stopped.
        CameraPosition pinched = view.camera;
        long f = p + 2000;
        // The finger moves 200 px left in 30 ms. dragged is that distance in camera units at the
        // pinched zoom.
        view.onTouchEvent(MotionEvent.obtain(f, f, MotionEvent.ACTION_DOWN, 700, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(f, f + 10, MotionEvent.ACTION_MOVE, 600, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(f, f + 20, MotionEvent.ACTION_MOVE, 500, 360, 0));
        view.onTouchEvent(MotionEvent.obtain(f, f + 30, MotionEvent.ACTION_UP, 500, 360, 0));
        double dragged = 200.0 / MapProjection.zoomToScale(pinched.zoom, view.density);
        // getShortestXDelta measures the centre's shift across the horizontal wrap; the glide must
        // carry it more than twice the dragged distance.
        assertTrue(MapProjection.getShortestXDelta(view.camera.centerX, pinched.centerX) > 2 * dragged);
    }

    /**
     * Starts a two-finger gesture centred on (540, 360) with the given gap, then widens it to
     * toGap in five moves 16 ms apart. For 100 → 300 the gaps are 140, 180, 220, 260 and 300. No
     * up events are sent.
     */
    void pinch(long time, float fromGap, float toGap) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(),
                new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 540 - fromGap / 2, 360, 0));
        // Pointer index 1 is shifted into the action's pointer-index bits (1 << 8), marking the
        // second finger as the one going down.
        view.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, props,
                coords(fromGap), 0, 0, 1, 1, 0, 0, 0, 0));
        for (int step = 1; step <= 5; step++) {
            view.onTouchEvent(MotionEvent.obtain(time, time + 10 + step * 16, MotionEvent.ACTION_MOVE, 2, props,
                    coords(fromGap + (toGap - fromGap) * step / 5f), 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    /**
     * Places two pointers at y=360, gap/2 either side of x=540, with pressure and size 1.
     */
    static MotionEvent.PointerCoords[] coords(float gap) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
        a.x = 540 - gap / 2;
        b.x = 540 + gap / 2;
        a.y = b.y = 360;
        a.pressure = b.pressure = a.size = b.size = 1;
        return new MotionEvent.PointerCoords[] {a, b};
    }

    @Test
    public void compactModeHidesLabelsReplayRestartsRevealsAndClearFocusRefits() {
        layout(1080, 720);
        view.setUserLocation(PARIS);
        view.setDestinations(world());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        draw();
        // Centre of the first label's box; its pixel should differ once compact mode hides the
        // labels.
        LabelRect you = view.labels.get(0).rect;
        int cx = (int) ((you.left + you.right) / 2);
        int cy = (int) ((you.top + you.bottom) / 2);
        int withLabel = draw().getPixel(cx, cy);
        view.setCompactPipMode(true);
        int compact = draw().getPixel(cx, cy);
        assertNotEquals(withLabel, compact);
        // Compact mode is switched off again, so the replay and focus checks run in normal mode.
        view.setCompactPipMode(false);

        long now = SystemClock.uptimeMillis();
        // replayAnimations restarts every reveal at or after now and puts the pin animator back
        // into its settling state.
        view.replayAnimations();
        for (Long start : view.revealStartByKey.values()) {
            assertTrue(start >= now);
        }
        assertTrue(view.pinAnimator.isSettling(now));

        // A filter key and the interacting flag are set first, so clearing them by clearFocus can
        // be seen.
        view.activeFilterKeys.add("ovh");
        view.interacting = true;
        view.clearFocus();
        assertTrue(view.activeFilterKeys.isEmpty());
        assertFalse(view.interacting);
        // Runs any work still posted on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
