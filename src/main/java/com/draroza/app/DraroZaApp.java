/*
 * Builds the app's shared components when the process starts and dismantles them on termination.
 * onCreate first applies the stored night mode, then creates the stores and the deferred task
 * queue, which the accounting engine takes, and the attribution resolver, which the location
 * tracker takes. Last, it joins resolver and engine through an AttributionBinding set as the
 * engine's sink. onTerminate stops the tracker, drops that sink, shuts the scheduler down, closes
 * the resolver and clears the running flag. Any Context can reach this instance through
 * getInstance.
 */
package com.draroza.app;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccountingEngine;
import unnamed.AttributionBinding;
import unnamed.CaptureState;
import unnamed.DeliveryScheduler;
import unnamed.LocationTracker;
import unnamed.NightModeHelper;
import unnamed.Preconditions2;
import unnamed.ProviderChain;
import unnamed.ScheduledTask;
import unnamed.SystemServices;

public class DraroZaApp extends Application {

    public AccountingEngine accountingEngine;
    public LocationTracker tracker;

    public DeliveryScheduler deferredTaskQueue;
    public ProviderChain attributionResolver;

    public Preconditions2 primaryStore;

    public SystemServices cacheStore;
    public Preconditions2 secondaryStore;

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * With no engine, CaptureState.DEFAULT_STATE is read instead, so the result depends only on
     * whether that state's status equals 4.
     */
    public final boolean isTracking() {
        AccountingEngine engine = this.accountingEngine;
        return (engine != null ? engine.snapshot().state : CaptureState.DEFAULT_STATE).status == 4;
    }

    /**
     * The application context is checked before the given context itself. The exception message
     * names the application context's class, or "null" if there is none.
     */
    public static DraroZaApp getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext instanceof DraroZaApp) return (DraroZaApp) appContext;
        if (context instanceof DraroZaApp) return (DraroZaApp) context;
        throw new IllegalStateException("Application context is not DraroZaApp: "
                + (appContext != null ? appContext.getClass().getName() : "null"));
    }

    /**
     * Only 1, 2 and -1 reach NightModeHelper, so a stored 3, for example, is applied as -1.
     */
    public static void applyNightMode(ContextWrapper wrapper) {
        // A missing key reads as -1.
        int mode = wrapper.getSharedPreferences("mdt_ui_prefs", Context.MODE_PRIVATE)
                .getInt("night_mode", -1);
        // Unknown stored values fall back to -1
        NightModeHelper.apply(
                mode == 1 ||
                mode == 2 ||
                mode == -1
                ? mode
                : -1
        );
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Runs before any component is built.
        applyNightMode(this);

        primaryStore = new Preconditions2((byte) 4);

        cacheStore = new SystemServices((byte) 14);

        secondaryStore = new Preconditions2((byte) 14);

        deferredTaskQueue = new DeliveryScheduler();

        // The engine takes primaryStore and deferredTaskQueue, so both must be created above this
        // line.
        accountingEngine = new AccountingEngine(primaryStore, deferredTaskQueue);

        attributionResolver = new ProviderChain();
        // The tracker takes the resolver, so the resolver is created first.
        tracker = new LocationTracker(this, attributionResolver);

        // Connect the attribution resolver to the accounting engine
        AccountingEngine engine = accountingEngine;
        ProviderChain resolver = attributionResolver;
        // The sink is installed only when both references are non-null; otherwise reportError is
        // called and the engine keeps no sink.
        if (engine == null) {
            Preconditions2.reportError("accountingEngine must not be null");
        } else if (resolver == null) {
            Preconditions2.reportError("attributionResolver must not be null");
        } else {
            engine.attributionSink = new AttributionBinding(resolver, engine);
        }
    }

    @Override
    public final void onTerminate() {
        // The tracker is stopped before the engine's sink is cleared.
        LocationTracker locationTracker = tracker;
        if (locationTracker != null) locationTracker.stop();

        AccountingEngine engine = accountingEngine;
        if (engine != null) engine.attributionSink = null;

        DeliveryScheduler scheduler = deferredTaskQueue;
        if (scheduler != null) {
            // Mark the scheduler as shut down and take its pending task under the lock
            ScheduledTask pending;
            // The pending task is read and cleared in the same locked block, so only this call
            // gets it. The handler callback is removed after the lock is released.
            synchronized (scheduler.lock) {
                scheduler.shutDown = true;
                scheduler.generation += 1L;
                pending = scheduler.pendingTask;
                scheduler.pendingTask = null;
                scheduler.activeRequest = null;
                scheduler.scheduled = false;
            }
            if (pending != null) {
                ((Handler) scheduler.dispatcher.handler).removeCallbacks(pending);
            }
        }

        ProviderChain resolver = attributionResolver;
        if (resolver != null) resolver.close();

        // The flag is cleared after every component is released, just before the superclass call.
        running.set(false);
        super.onTerminate();
    }
}
