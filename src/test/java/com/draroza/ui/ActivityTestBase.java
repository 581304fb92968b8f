/*
 * Gives the activity tests the Robolectric application and its accounting engine, starts
 * MainActivity on demand and drains the main looper so posted work has run before any assertion.
 * setUp takes the app and engine before each test, start builds and sets up the activity, and
 * traffic records one outgoing flow, waits for the attribution lookups and then idles. tearDown
 * clears the capture service's running flag and the shadow VPN state, so one test's capture does
 * not carry into the next.
 */
package com.draroza.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draroza.app.DraroZaApp;
import com.draroza.vpn.TrafficCaptureVpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import unnamed.AccountingEngine;
import unnamed.TransportProtocol;
import unnamed.UiRenderModel;

/** The app and MainActivity as Robolectric starts them, for the activity's and the screens' tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
    protected DraroZaApp app;
    protected AccountingEngine engine;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void setUp() {
        app = (DraroZaApp) RuntimeEnvironment.getApplication();
        engine = app.accountingEngine;
    }

    @After
    public void tearDown() {
        TrafficCaptureVpnService.running.set(false);
        ShadowVpnService.reset();
    }

    protected void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected UiRenderModel model() {
        return (UiRenderModel) activity.renderModel.getValue();
    }

    protected void traffic(String ip, long bytes) {
        engine.recordTraffic(ip, 1, bytes, TransportProtocol.TCP, true, 443, null, 1000L);
        // The destination's attribution lookup settles first: its result updates the screen and the map.
        ThreadPoolExecutor lookups = app.attributionResolver.executor;
        // Polls every 50 ms until each submitted lookup has completed, for at most 200 rounds
        // (about 10 seconds), then goes on whether or not they finished.
        for (int i = 0; i < 200 && lookups.getCompletedTaskCount() < lookups.getTaskCount(); i++) {
            LockSupport.parkNanos(50_000_000L);
        }
        idle();
    }
}
