/*
 * Drives MainActivity through Robolectric against the real app and engine from ActivityTestBase:
 * each test seeds saved preferences, engine state or shadow results, calls start, then checks what
 * the activity derived. The cases cover restored map settings, engine and location changes
 * reaching the render model, lifecycle-bound listeners, the VPN consent prompt's outcomes,
 * picture-in-picture, clearing data and the limit on router-hop lookups.
 */
package com.draroza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.draroza.vpn.TrafficCaptureVpnService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.CaptureState;
import unnamed.DestinationAttribution;
import unnamed.FlowRecord;
import unnamed.GeoPoint;
import unnamed.HopMode;
import unnamed.TrackedEntry;

/** The main activity as Robolectric starts it: one test per job, then the branches they rest on. */
public class MainActivityTest extends ActivityTestBase {
    @Test
    public void startUpRestoresSettingsWiresTheMapAndInstallsTheScreen() {
        // Committed before start, so the activity reads these back while it is created.
        app.getSharedPreferences("mdt_ui_prefs", 0).edit().putBoolean("map_multi_color_enabled", false)
                .putString("map_hop_mode", "ROUTER_TRACEROUTE_HOPS").commit();
        start();
        assertEquals(false, activity.multiColorEnabled.getValue());
        assertFalse(activity.trafficMapView.useCategoryColors);
        assertEquals(HopMode.ROUTER_TRACEROUTE_HOPS, activity.trafficMapView.hopMode);
        assertSame(engine, activity.vpnPermissionCoordinator.engine);
        int bars = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((bars & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ComposeView);
        assertEquals("Locating your position...", model().userLocationText);
    }

    @Test
    public void anUnknownSavedHopModeFallsBackToDirect() {
        app.getSharedPreferences("mdt_ui_prefs", 0).edit().putString("map_hop_mode", "SIDEWAYS").commit();
        start();
        assertEquals(HopMode.DIRECT, activity.hopMode.getValue());
    }

    @Test
    public void engineChangesAndLocationFixesReachTheScreen() {
        start();
        traffic("1.1.1.1", 1200L);
        assertEquals(1, model().rows.size());
        assertEquals("1.2 KB", model().totalOutgoingText);
        activity.locationListener.accept(StatsPresenterTest.BERLIN);
        idle();
        assertEquals("From: Berlin", model().userLocationText);
        assertSame(StatsPresenterTest.BERLIN, activity.lastUserLocation);
    }

    @Test
    public void startResetsAStaleLiveStateAttachesOnceAndStopDetaches() {
        // Code 4 is the state the presenter labels LIVE, so the activity starts with a live state
        // that no capture in this test produced.
        engine.setState(new CaptureState(4, 1L, null));
        start();
        // The stale live state is reset, so the consent prompt follows instead of being skipped.
        assertEquals(2, engine.getSnapshot().state.code);
        // A second onStart must not register the screen's listener again: the count stays at one.
        activity.onStart();
        assertEquals(1, engine.listeners.size());

        // Once stopped, the engine holds no listeners and the tracker is inactive, so the traffic
        // recorded next never reaches the render model.
        controller.pause().stop();
        assertTrue(engine.listeners.isEmpty());
        assertFalse(app.tracker.active);
        traffic("1.1.1.1", 100L);
        assertTrue(model().rows.isEmpty());

        controller.destroy();
        assertTrue(activity.routerHopResolver.active.get());
        assertTrue(((ThreadPoolExecutor) activity.routerHopResolver.worker).isShutdown());
    }

    @Test
    public void aRefusedVpnIsRecordedAndThePromptIsNotRepeated() {
        // A non-null prepare intent means consent is still needed, so start must launch the
        // prompt, which uses request code 4001.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        start();
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4001, prompt.requestCode);
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        // Cancelling moves the engine to code 3, the state labelled Permission Denied.
        assertEquals(3, engine.getSnapshot().state.code);

        // In each of these states a new request must not open the prompt; vpnPermissionRequested
        // is cleared every round so that only the state can block it.
        for (CaptureState state : new CaptureState[] {CaptureState.permissionPending, CaptureState.VPN_DENIED, CaptureState.REVOKED}) {
            engine.setState(state);
            activity.vpnPermissionRequested = false;
            activity.requestVpnPermission();
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        }
    }

    @Test
    public void aGrantedVpnStartsCaptureThenTheLocationGrantStartsTracking() {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        start();
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        // Accepting starts the capture service, then the activity asks for location with request
        // code 4002.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TrafficCaptureVpnService.class.getName(), service.getComponent().getClassName());
        assertEquals(4002, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(4002,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {0, 0});
        idle();
        LocationManager locations = app.getSystemService(LocationManager.class);
        // One GPS listener shows tracking started exactly once.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void leavingWhileCapturingEntersPictureInPicture() {
        start();
        // With the feature present, leaving while idle still must not enter picture-in-picture;
        // only the running flag together with a live state allows it.
        shadowOf(app.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        activity.onUserLeaveHint();
        assertFalse(activity.isInPictureInPictureMode());

        TrafficCaptureVpnService.running.set(true);
        engine.setState(new CaptureState(4, 1L, null));
        idle();
        activity.onUserLeaveHint();
        assertTrue(activity.isInPictureInPictureMode());
        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(true, activity.inPipMode.getValue());

        // Coming back while capturing restarts the pins' reveal animation.
        traffic("1.1.1.1", 1200L);
        synchronized (engine.lock) {
            // The attribution is set by hand under the engine's lock to give the destination a map
            // point, and the second traffic call pushes an update that carries it.
            engine.entries.get("1.1.1.1").attribution = new DestinationAttribution("Cloudflare", null, "Sydney",
                    null, null, "AU", new GeoPoint(-33.9, 151.2), 2);
        }
        traffic("1.1.1.1", 100L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // now is taken after the looper's clock has moved 5 seconds on, so reveal starts at or
        // after it come from leaving picture-in-picture, not from earlier updates.
        long now = SystemClock.uptimeMillis();
        activity.onPictureInPictureModeChanged(false, new Configuration());
        assertFalse(activity.trafficMapView.revealStartByKey.isEmpty());
        for (Long revealStart : activity.trafficMapView.revealStartByKey.values()) {
            assertTrue(revealStart >= now);
        }
    }

    @Test
    public void clearDataEmptiesTheEngineAndTheScreen() {
        start();
        traffic("1.1.1.1", 1200L);
        activity.clearData();
        idle();
        assertTrue(engine.getSnapshot().flows.isEmpty());
        assertTrue(model().rows.isEmpty());
    }

    @Test
    public void routerModeQueuesAtMostEightNewPublicHostsPerUpdate() {
        start();
        List<FlowRecord> destinations = new ArrayList<>();
        destinations.add(new FlowRecord(new TrackedEntry("192.168.1.1", 1L)));
        for (int i = 1; i <= 10; i++) {
            destinations.add(new FlowRecord(new TrackedEntry("8.8.4." + i, 1L)));
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) activity.routerHopResolver.worker;
        activity.resolveRouterHops(destinations);
        // In the default hop mode nothing is queued.
        assertEquals(0, pool.getTaskCount());

        activity.hopMode.setValue(HopMode.ROUTER_TRACEROUTE_HOPS);
        activity.resolveRouterHops(destinations);
        // The first update queues 8 of the 10 public hosts and the next queues the other 2, so a
        // queued host is not queued twice.
        assertEquals(8, pool.getTaskCount());
        activity.resolveRouterHops(destinations);
        assertEquals(10, pool.getTaskCount());
    }
}
