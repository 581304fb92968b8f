/*
 * Exercises DraroZaApp as Robolectric creates it from the manifest, reading back the single
 * application object. The tests check that the accounting engine, its dispatcher, the attribution
 * sink, the resolver chain and the location tracker all point at shared instances. They also cover
 * the night mode restored from shared preferences and getInstance's refusal of a context whose
 * application is another object. The last test checks that onTerminate tears these parts down, so
 * nothing already queued is delivered and later lookups answer UNRESOLVED.
 */
package com.draroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.draroza.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AttributionBinding;
import unnamed.CaptureState;
import unnamed.DeliveryScheduler;
import unnamed.DestinationAttribution;
import unnamed.NightModeHelper;

/** The host creates DraroZaApp from the manifest; it wires and tears down the engine's parts. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostCreatesTheAppWhichWiresEngineChainAndTracker() {
        DraroZaApp app = (DraroZaApp) RuntimeEnvironment.getApplication();
        assertEquals("DraroZa", app.getString(R.string.app_name));
        // getInstance goes through the context's application context, so a wrapper around the app
        // still yields the same object.
        assertSame(app, DraroZaApp.getInstance(new ContextWrapper(app)));
        assertSame(app.deferredTaskQueue, app.accountingEngine.dispatcher);
        // The sink is an AttributionBinding that holds both the resolver chain and the engine. The
        // tracker's worker uses that same chain, so one resolver serves both destinations and the
        // user's location.
        AttributionBinding binding = (AttributionBinding) app.accountingEngine.attributionSink;
        assertSame(app.attributionResolver, binding.chain);
        assertSame(app.accountingEngine, binding.engine);
        assertSame(app.attributionResolver, app.tracker.worker.chain);
        // With no stored preference, start-up leaves the night mode at -1.
        assertEquals(-1, NightModeHelper.mode);

        // isTracking follows the capture state, whichever name sets it.
        assertFalse(app.isTracking());
        // record with a CaptureState and setCaptureState both drive isTracking and the UI state's
        // captureState, so both paths must update the same state.
        app.accountingEngine.record(new CaptureState(4, 1L, null));
        assertTrue(app.isTracking());
        app.accountingEngine.setCaptureState(CaptureState.STOPPED);
        assertFalse(app.isTracking());
        assertSame(CaptureState.STOPPED, app.accountingEngine.getUiState().captureState);
    }

    @Test
    public void storedNightModeIsAppliedAtStartAndUnknownValuesFollowTheSystem() {
        DraroZaApp app = (DraroZaApp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mdt_ui_prefs", 0).edit().putInt("night_mode", 2).commit();
        // onCreate is run again by hand so that the value just written is read the way it is at
        // start-up.
        app.onCreate();
        assertEquals(2, NightModeHelper.mode);
        app.getSharedPreferences("mdt_ui_prefs", 0).edit().putInt("night_mode", 7).commit();
        // 7 is not a recognised stored value, so applyNightMode falls back to -1 instead of
        // passing it through.
        DraroZaApp.applyNightMode(app);
        assertEquals(-1, NightModeHelper.mode);
    }

    @Test
    public void getInstanceRejectsAContextOfAnotherApp() {
        // The wrapper's application context is a fresh Application, not the running app. The error
        // message must end with that class's name.
        Context foreign = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return new Application();
            }
        };
        try {
            DraroZaApp.getInstance(foreign);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().endsWith("android.app.Application"));
        }
    }

    @Test
    public void onTerminateStopsTrackerDetachesSinkDropsPendingDeliveryAndClosesChain() {
        DraroZaApp app = (DraroZaApp) RuntimeEnvironment.getApplication();
        List<Object> delivered = new ArrayList<>();
        app.accountingEngine.listeners.add((Consumer) delivered::add);
        // The tracker is started, the app marked running and the engine set IDLE so that a
        // delivery is scheduled before termination. The generation is read first so its bump can
        // be checked.
        app.tracker.start(fix -> { });
        app.running.set(true);
        app.accountingEngine.setState(CaptureState.IDLE);
        DeliveryScheduler scheduler = app.deferredTaskQueue;
        assertTrue(scheduler.scheduled);
        long generation = scheduler.generation;

        app.onTerminate();

        assertFalse(app.tracker.active);
        assertNull(app.accountingEngine.attributionSink);
        assertTrue(scheduler.shutDown);
        // The bumped generation, cleared pending task and cleared scheduled flag must turn any
        // already-posted delivery into a no-op. Idling the main looper afterwards confirms this by
        // leaving the listener's list empty.
        assertEquals(generation + 1, scheduler.generation);
        assertNull(scheduler.pendingTask);
        assertFalse(scheduler.scheduled);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delivered.isEmpty());
        assertTrue(app.attributionResolver.closed.get());
        assertFalse(app.running.get());
        List<DestinationAttribution> results = new ArrayList<>();
        // The closed chain answers UNRESOLVED at once, on this thread, since results is read with
        // no wait.
        app.attributionResolver.lookupAsync("1.1.1.1", null, results::add);
        assertEquals(List.of(DestinationAttribution.UNRESOLVED), results);
    }
}
