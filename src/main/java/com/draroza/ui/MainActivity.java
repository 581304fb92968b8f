/*
 * Hosts a traffic map view inside a Compose UI whose state lives in the MutableState fields, and
 * in onCreate wires the app-wide accounting engine, location tracker and VPN permission requester
 * together after restoring the saved map toggles. onStart registers an engine listener on the
 * stats presenter under a new generation number, starts location updates and starts the VPN
 * permission flow; onStop bumps the generation and unregisters, so a registration still in
 * progress from an earlier start is dropped. Each UI state is applied through applyUiState, which
 * updates the map's user location, destination pins and router hop probing and refreshes the
 * picture-in-picture params. onCreate must run first, because every other method uses the fields
 * it assigns.
 */
package com.draroza.ui;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;

import androidx.compose.ui.platform.ComposeView;

import com.draroza.R;
import com.draroza.app.DraroZaApp;
import com.draroza.map.TrafficMapView;
import com.draroza.vpn.TrafficCaptureVpnService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AccountingEngine;
import unnamed.ActivityContent;
import unnamed.AnimationCore;
import unnamed.AttributionCallback;
import unnamed.BaseActivity;
import unnamed.CaptureState;
import unnamed.ComposableLambdaImpl;
import unnamed.EmptyHops;
import unnamed.EmptyLists;
import unnamed.EngineListener;
import unnamed.EngineSnapshot;
import unnamed.FilteredSequence;
import unnamed.FixConsumer;
import unnamed.FontCallbackBase;
import unnamed.ColorMode;
import unnamed.HopMode;
import unnamed.HostPingCache;
import unnamed.InsetsControllerApi30;
import unnamed.InsetsControllerLegacy;
import unnamed.IterableSequence;
import unnamed.LayoutDefaults;
import unnamed.LocationFix;
import unnamed.LocationTracker;
import unnamed.MutableState;
import unnamed.MutationPolicy;
import unnamed.NetworkPrivacyAnalyzer;
import unnamed.NullChecks;
import unnamed.PermissionGrantedAction;
import unnamed.PictureInPictureHelper;
import unnamed.PingOutputParser;
import unnamed.PingTask;
import unnamed.Preconditions;
import unnamed.RuntimeUnsupported;
import unnamed.SequenceUtils;
import unnamed.SessionPrivacySummary;
import unnamed.SpacerFunctions;
import unnamed.StatsPresenter;
import unnamed.StatsUpdateListener;
import unnamed.SummaryUi;
import unnamed.Transform;
import unnamed.UiHelpers;
import unnamed.UiRenderModel;
import unnamed.Unregistration;
import unnamed.ViewTreeKeys;
import unnamed.VpnPermissionRequester;

/**
 * Main activity. Hosts the traffic map view and the Compose UI, and coordinates the
 * VPN capture permission, location updates and picture-in-picture.
 */
public final class MainActivity extends BaseActivity {
    /**
     * onActivityResult only acts on results carrying this code, and onRequestPermissionsResult
     * only on LOCATION_REQUEST_CODE.
     */
    private static final int VPN_REQUEST_CODE = 4001;
    private static final int LOCATION_REQUEST_CODE = 4002;

    public DraroZaApp app;
    public TrafficMapView trafficMapView;
    /**
     * Probes router hops for destination addresses. onDestroy shuts it down at most once by
     * flipping its active flag, and from then on resolveRouterHops queues nothing.
     */
    public HostPingCache routerHopResolver;
    public AccountingEngine trafficEngine;
    public LocationTracker userLocationProvider;
    public VpnPermissionRequester vpnPermissionCoordinator;

    // Set once the VPN permission flow has been started or capture is already active,
    // so the request is not repeated.
    public boolean vpnPermissionRequested;

    /**
     * All pending callbacks and messages on this handler are dropped in onStop and again in
     * onDestroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to the location tracker in onStart; the tracker is stopped in onStop.
     */
    public final FixConsumer locationListener = new FixConsumer(this);

    // Compose state
    public final MutableState  renderModel      = UiHelpers.mutableStateOf(null, MutationPolicy.DEFAULT);
    /**
     * Not persisted; onCreate reads it once to configure the map, and a null value falls back to
     * BY_COMPANY there.
     */
    public final MutableState  colorMode       = UiHelpers.mutableStateOf(ColorMode.BY_COMPANY, MutationPolicy.DEFAULT);
    /**
     * Starts from the night bit of the current configuration and changes only through
     * setNightMode; the system bar states are its inverse.
     */
    public final MutableState  darkMode        = UiHelpers.mutableStateOf(false, MutationPolicy.DEFAULT);
    /**
     * This toggle and hopMode are both restored from the mdt_ui_prefs preferences in onCreate.
     */
    public final MutableState multiColorEnabled              = UiHelpers.mutableStateOf(true, MutationPolicy.DEFAULT);
    public final MutableState hopMode               = UiHelpers.mutableStateOf(HopMode.DIRECT, MutationPolicy.DEFAULT);
    /**
     * Keeps this default unless the map reports a non-empty attribution text in onCreate.
     */
    public final MutableState attributionText               = UiHelpers.mutableStateOf("© Esri", MutationPolicy.DEFAULT);
    /**
     * Filled by handleOpenSummary; reset to null before entering PiP, before a VPN request, on
     * clearData and on destroy.
     */
    public final MutableState privacySummary = UiHelpers.mutableStateOf(null, MutationPolicy.DEFAULT);
    public final MutableState inPipMode = UiHelpers.mutableStateOf(false, MutationPolicy.DEFAULT);
    public StatsPresenter statsPresenter;
    /**
     * Kept so that setNightMode can flip the bar states after creation.
     */
    public SpacerFunctions systemBars;

    /**
     * True only between onStart and onStop; updateUserLocation drops fixes while it is false.
     */
    public boolean       started;
    /**
     * Set in onStop and consumed in onResume. requestVpnPermission clears it, and so does
     * applyUiState for any state code other than 4.
     */
    public boolean       restoreMapOnResume;
    /**
     * The last fix pushed to the map, compared so the map is only updated on change;
     * handleOpenSummary also passes it to the analyzer.
     */
    public LocationFix lastUserLocation;
    /**
     * The pins the map held after the last setDestinations call, so the next comparison in
     * applyUiState is against what the map actually shows.
     */
    public List lastDestinations = EmptyLists.EMPTY;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Night mode is applied before super.onCreate, and the dark flag below is then read from
        // the resulting configuration.
        DraroZaApp.applyNightMode(this);
        super.onCreate(savedInstanceState);
        RuntimeUnsupported.enableEdgeToEdge(getWindow());

        // Dark when the uiMode bits under UI_MODE_NIGHT_MASK equal UI_MODE_NIGHT_YES.
        boolean isDark = (getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        darkMode.setValue(isDark);

        // Restore persisted toggle states before configuring the map.
        android.content.SharedPreferences prefs = getSharedPreferences("mdt_ui_prefs", MODE_PRIVATE);
        multiColorEnabled.setValue(
                prefs.getBoolean("map_multi_color_enabled", true));
        String savedHopMode = prefs.getString("map_hop_mode",
                HopMode.DIRECT.name());
        HopMode restoredHopMode;
        // valueOf throws on null, so null and empty are handled first. A stored name that is not a
        // HopMode constant throws IllegalArgumentException and also falls back to DIRECT.
        if (savedHopMode == null || savedHopMode.isEmpty()) {
            restoredHopMode = HopMode.DIRECT;
        } else {
            try { restoredHopMode = HopMode.valueOf(savedHopMode); } catch (IllegalArgumentException e) { restoredHopMode = HopMode.DIRECT; }
        }

        hopMode.setValue(restoredHopMode);

        AnimationCore systemBarsCtl =
                new AnimationCore(getWindow().getDecorView());
        final SpacerFunctions insetsCtl_final;
        // From API 30 the window's WindowInsetsController is used; older versions use the legacy
        // controller built on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController wic = getWindow().getInsetsController();
            InsetsControllerApi30 _api30Ctl = new InsetsControllerApi30(wic, systemBarsCtl);
            _api30Ctl.window = getWindow();
            insetsCtl_final = _api30Ctl;
        } else {
            insetsCtl_final = new InsetsControllerLegacy(getWindow(), systemBarsCtl);
        }
        boolean _isNightTheme = (Boolean) darkMode.getValue();
        // Both states get the inverse of the dark flag, so a light theme passes true and a dark
        // theme passes false; setNightMode repeats this pair.
        insetsCtl_final.setPrimaryState(!_isNightTheme);
        insetsCtl_final.setSecondaryState(!_isNightTheme);
        systemBars = insetsCtl_final;

        // The engine and tracker are shared app-wide objects, not created per activity.
        app           = DraroZaApp.getInstance(this);
        trafficEngine = app.accountingEngine;
        userLocationProvider = app.tracker;
        PermissionGrantedAction onLocationGranted = new PermissionGrantedAction(this, (byte) 13);
        VpnPermissionRequester coordinator = new VpnPermissionRequester();
        coordinator.locationRequested = false;
        coordinator.vpnRequestPending = false;
        // A null engine is reported through NullChecks.fail before the requester is given it.
        if (trafficEngine == null) {
            NullChecks.fail("accountingEngine must not be null");
        }
        coordinator.engine = trafficEngine;
        coordinator.onLocationGranted = onLocationGranted;
        vpnPermissionCoordinator = coordinator;

        // Create the map view and give it a stable ID.
        TrafficMapView wmv = new TrafficMapView(this);
        wmv.setId(R.id.traffic_map_view);
        wmv.setOnAttributionChangedListener(new AttributionCallback(this));
        trafficMapView = wmv;
        // The resolver gets its own AttributionCallback for this activity.
        routerHopResolver = new HostPingCache(app.attributionResolver,
                new AttributionCallback(this));

        // Seed the attribution text from the map.
        String initialAttr = trafficMapView.getActiveAttributionText();
        if (initialAttr != null && !initialAttr.isEmpty()) {
            attributionText.setValue(initialAttr);
        }

        // Pushes the restored toggles into the map, marks its layout dirty and invalidates it, so
        // the first draw uses them.
        boolean mc = (Boolean) multiColorEnabled.getValue();
        ColorMode cm = (ColorMode) colorMode.getValue();
        trafficMapView.useCategoryColors = mc;
        trafficMapView.colorMode = (cm != null ? cm : ColorMode.BY_COMPANY);
        trafficMapView.layoutDirty = true;
        trafficMapView.invalidateSafely();
        // Route mode drives explicit traceroute overlay mode.
        trafficMapView.setMapHopMode((HopMode) hopMode.getValue());

        statsPresenter = new StatsPresenter(trafficEngine, this);

        // Preload the latest location fix before the first Compose frame
        LocationFix initialFix = userLocationProvider.latestFix;
        // With no cached fix, the map and presenter keep no user location until the tracker
        // delivers one.
        if (initialFix != null) {
            lastUserLocation = initialFix;
            trafficMapView.setUserLocation(initialFix);
            statsPresenter.setLocation(initialFix);
        }

        // Build the initial UI state synchronously for the first Compose frame.
        EngineSnapshot initialSnapshot = trafficEngine.getSnapshot();
        UiRenderModel _buildResult = StatsPresenter.buildUiState(initialSnapshot, initialFix);
        renderModel.setValue(_buildResult);

        // Reuse an existing ComposeView as content if present, otherwise install a new one.
        ActivityContent _composeContent = new ActivityContent(this);
        ComposableLambdaImpl _composable = new ComposableLambdaImpl(1233677855,
                true, _composeContent);

        ViewGroup.LayoutParams layoutParams = LayoutDefaults.DEFAULT_PARAMS;
        ViewGroup androidContent = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first child of android.R.id.content is checked for an existing ComposeView.
        View routeView = androidContent.getChildAt(0);
        ComposeView _existingCV = null;
        if (routeView instanceof ComposeView) _existingCV = (ComposeView) routeView;

        if (_existingCV != null) {
            _existingCV.setParentCompositionContext(null);
            _existingCV.setContent(_composable);
        } else {
            ComposeView composeView = new ComposeView(this, null, 6, 0);
            composeView.setParentCompositionContext(null);
            composeView.setContent(_composable);
            // Each view tree owner is set on the decor view only when none is found from it
            // upward, so Compose can find a lifecycle, a ViewModel store and a saved-state
            // registry.
            View decorView = getWindow().getDecorView();
            if (SummaryUi.findLifecycleOwner(decorView) == null)
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            // Walks the decor view and its parents and takes the first ViewModelStoreOwner found.
            if (SequenceUtils.firstOrNull(SequenceUtils.map(SequenceUtils.generate(decorView, ViewTreeKeys.PARENT_VIEW), ViewTreeKeys.VIEW_MODEL_STORE_OWNER)) == null)
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            if (FontCallbackBase.findSavedStateRegistryOwner(decorView) == null)
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            this.setContentView(composeView, layoutParams);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stays true unless a snapshot was already delivered to the presenter before the initial
        // one could be stored.
        boolean processNow = true;
        // started is set before the cached fix below is applied, because updateUserLocation
        // ignores fixes while it is false.
        started = true;

        // Reconcile engine state first: state 4 without active capture is reset to stopped.
        AccountingEngine engine = app.accountingEngine;
        // A running flag that is false is enough to reset state 4; a null engine skips the check.
        if (engine != null && !app.running.get()
                && engine.getSnapshot().state.code == 4) {
            engine.setState(CaptureState.STOPPED);
        }

        LocationFix cachedFix = userLocationProvider.latestFix;
        if (cachedFix != null) {
            updateUserLocation(cachedFix);
        }

        // Register an engine listener for a new processing generation.
        StatsPresenter presenter = statsPresenter;
        // Leaving this block by break skips the rest of the presenter setup but still starts
        // location updates and the VPN request below.
        startProcessing: {
            long generation;
            // A new generation makes older listener callbacks stale. For example, lastVersion 5
            // becomes generation 6, and any listener bound to 5 no longer matches.
            synchronized (presenter.lock) {
                if (presenter.attached) {
                    break startProcessing;
                }
                presenter.attached = true;
                generation = presenter.lastVersion + 1L;
                presenter.lastVersion = generation;
                presenter.snapshotDelivered = false;
                presenter.snapshot = null;
                presenter.updatePending = false;
            }
            Unregistration unregistration;
            // The listener is added outside the lock. If that throws, the state is rolled back
            // only when generation is still current; the version is bumped and the error is
            // rethrown.
            try {
                AccountingEngine source = presenter.engine;
                StatsUpdateListener updateListener = new StatsUpdateListener(presenter, generation);
                EngineListener engineListener = new EngineListener(updateListener);
                source.listeners.add(engineListener);
                unregistration = new Unregistration(source, engineListener, (byte) 9);
            } catch (RuntimeException | Error e) {
                synchronized (presenter.lock) {
                    long current = presenter.lastVersion;
                    if (current == generation) {
                        presenter.attached = false;
                        presenter.lastVersion = current + 1L;
                        presenter.snapshotDelivered = false;
                        presenter.snapshot = null;
                        presenter.updatePending = false;
                    }
                }
                throw e;
            }
            // onStop may have run while the listener was being added. If attached is false or the
            // version moved on, the new listener is removed at once instead of kept.
            boolean stillCurrent;
            synchronized (presenter.lock) {
                stillCurrent = presenter.attached && presenter.lastVersion == generation;
                if (stillCurrent) {
                    presenter.unregistration = unregistration;
                }
            }
            if (!stillCurrent) {
                try {
                    unregistration.run();
                } catch (RuntimeException ignored) {}
            } else {
                // A null snapshot, or one that throws, is replaced by an IDLE snapshot with
                // timestamp 0.
                EngineSnapshot snapshot;
                try {
                    snapshot = presenter.engine.getSnapshot();
                    if (snapshot == null) {
                        snapshot = EngineSnapshot.create(CaptureState.IDLE, 0L);
                    }
                } catch (RuntimeException e) {
                    snapshot = EngineSnapshot.create(CaptureState.IDLE, 0L);
                }
                synchronized (presenter.lock) {
                    // The generation is checked again, since onStop could have run while the
                    // snapshot was fetched.
                    if (!presenter.attached || presenter.lastVersion != generation) {
                        break startProcessing;
                    }
                    // When snapshotDelivered is already set, the fetched snapshot is dropped and
                    // nothing is published here, so an older snapshot does not replace a newer
                    // one.
                    if (!presenter.snapshotDelivered) {
                        presenter.snapshot = snapshot;
                        presenter.updatePending = true;
                    } else {
                        processNow = false;
                    }
                }
                if (processNow) {
                    presenter.publishLatest();
                }
            }
        }

        // Location updates start only after the presenter is attached.
        userLocationProvider.start(locationListener);

        // The VPN flow is checked on every start, but requestVpnPermission does nothing once
        // vpnPermissionRequested is set.
        requestVpnPermission();
        trafficMapView.invalidate();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Animations are replayed only while capture is active: after a stop flagged
        // restoreMapOnResume, which is then cleared, or whenever the map already has pins.
        if (app.isTracking() || TrafficCaptureVpnService.running.get()) {
            if (restoreMapOnResume) {
                restoreMapOnResume = false;
                trafficMapView.replayAnimations();
            } else if (!trafficMapView.getCurrentPins().isEmpty()) {
                trafficMapView.replayAnimations();
            }
        }
    }

    @Override
    public final void onStop() {
        // Remember whether capture was active so the map animation restarts on resume.
        restoreMapOnResume = app.isTracking() || TrafficCaptureVpnService.running.get();

        started = false;
        mainHandler.removeCallbacksAndMessages(null);
        userLocationProvider.stop();
        // Stop processing and unregister the engine listener.
        Unregistration unregistration;
        // Bumping the version makes an onStart registration still in flight remove itself. The
        // unregistration is taken under the lock and run outside it.
        synchronized (statsPresenter.lock) {
            unregistration = statsPresenter.unregistration;
            statsPresenter.attached = false;
            statsPresenter.lastVersion += 1L;
            statsPresenter.unregistration = null;
            statsPresenter.updatePending = false;
        }
        if (unregistration != null) {
            try {
                unregistration.run();
            } catch (RuntimeException ignored) {}
        }

        super.onStop();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        // PiP is entered only while capture is active, the state code is not 2 and the activity is
        // not already in PiP. A missing render model or state counts as code 0.
        boolean tracking = app.isTracking() || TrafficCaptureVpnService.running.get();
        int stateCode = 0;
        UiRenderModel current = (UiRenderModel) renderModel.getValue();
        if (current != null && current.captureState != null) {
            stateCode = current.captureState.code;
        }
        if (!tracking) return;

        if (stateCode == 2) return;
        if (isInPictureInPictureMode()) return;

        enterPipMode();
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean inPictureInPictureMode,
                                              android.content.res.Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPictureInPictureMode, newConfig);
        // Compose gets the PiP flag, and the map switches to its compact layout in step with it.
        inPipMode.setValue(inPictureInPictureMode);
        trafficMapView.setCompactPipMode(inPictureInPictureMode);
        if (inPictureInPictureMode) return;

        // Leaving PiP while capture is active: restart the pin-ring animation.
        if (app.isTracking() || TrafficCaptureVpnService.running.get()) {
            trafficMapView.replayAnimations();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGrantedAction onGranted = (PermissionGrantedAction) vpnPermissionCoordinator.onLocationGranted;
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Only pairs present in both arrays are checked. A grant value of 0,
            // PERMISSION_GRANTED, for fine or coarse location runs the callback once, and
            // exceptions from it are ignored.
            int count = Math.min(permissions.length, grantResults.length);
            for (int index = 0; index < count; index++) {
                if (grantResults[index] == 0 && ("android.permission.ACCESS_FINE_LOCATION".equals(permissions[index])
                        || "android.permission.ACCESS_COARSE_LOCATION".equals(permissions[index]))) {
                    try {
                        onGranted.run();
                    } catch (RuntimeException ignored) {}
                    return;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        setPrivacySummary(null);
        mainHandler.removeCallbacksAndMessages(null);
        trafficMapView.setOnAttributionChangedListener(null);
        HostPingCache resolver = routerHopResolver;
        // compareAndSet makes the clear and shutdownNow run at most once. Afterwards active stays
        // true, so resolveRouterHops queues nothing.
        if (resolver.active.compareAndSet(false, true)) {
            resolver.clearAll();
            ((ThreadPoolExecutor) resolver.worker).shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AccountingEngine engine = (AccountingEngine) vpnPermissionCoordinator.engine;
        if (requestCode == VPN_REQUEST_CODE) {
            // The pending flag is cleared on any result for this request code, granted or not.
            vpnPermissionCoordinator.vpnRequestPending = false;
            if (resultCode == RESULT_OK) {
                boolean canMutateComposeState = !isFinishing() && !isDestroyed();
                // When the activity is finishing or destroyed, the service is not started, and the
                // engine is marked stopped unless the service is already running.
                if (!canMutateComposeState) {
                    if (!TrafficCaptureVpnService.running.get()) {
                        engine.setState(CaptureState.STOPPED);
                    }
                    return;
                }
                // Location permission is requested only after the capture service starts
                // successfully.
                boolean isStartSuccessful = vpnPermissionCoordinator.startCaptureService(this);
                if (isStartSuccessful) {
                    vpnPermissionCoordinator.requestLocationPermission(this);
                }
            } else if (!TrafficCaptureVpnService.running.get()) {
                engine.setState(CaptureState.VPN_DENIED);
            }
        }
    }

    /** Push the latest geolocation fix into the map and the live UI controller. */
    public final void updateUserLocation(LocationFix fix) {
        // Ignore fixes while not started or during teardown.
        if (!started || isDestroyed() || isFinishing()) return;
        // The map is updated only when areEqual reports a different fix, but the presenter
        // receives every fix that passes the lifecycle check.
        if (!Preconditions.areEqual(lastUserLocation, fix)) {
            lastUserLocation = fix;
            trafficMapView.setUserLocation(fix);
        }
        statsPresenter.setLocation(fix);
    }

    /**
     * Build PiP params for the map surface, using the map's visible bounds as the
     * source rect hint when available.
     */
    public final PictureInPictureParams buildPipParams(boolean autoEnterEligible) {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder()
                .setAspectRatio(new Rational(16, 10));
        // The source rect hint is used only when the map is attached, has a non-zero size and has
        // a non-empty visible rect.
        if (trafficMapView.isAttachedToWindow()
                && trafficMapView.getWidth() > 0
                && trafficMapView.getHeight() > 0) {
            Rect sourceRect = new Rect();
            if (trafficMapView.getGlobalVisibleRect(sourceRect)
                    && !sourceRect.isEmpty()) {
                builder.setSourceRectHint(sourceRect);
            }
        }
        // Auto-enter and seamless resize exist only from API 31, so older versions get just the
        // ratio and the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PictureInPictureHelper.setAutoEnterEnabled(builder, autoEnterEligible);
            PictureInPictureHelper.setSeamlessResizeEnabled(builder);
        }
        return builder.build();
    }

    /** Starts the VPN permission flow once, unless capture is already active or in progress. */
    public final void requestVpnPermission() {
        // While capture is active, the flag is only marked, so the flow is never started over a
        // running capture.
        if (!app.isTracking() && !TrafficCaptureVpnService.running.get()) {
            EngineSnapshot snapshot = trafficEngine.getSnapshot();
            CaptureState state;
            int stateCode;
            // A null snapshot or state counts as code 0, which passes the check. Codes 2, 3 and 6,
            // or an earlier request, block a new one.
            if (snapshot != null && (state = snapshot.state) != null) {
                stateCode = state.code;
            } else {
                stateCode = 0;
            }
            if (stateCode != 2 && stateCode != 3 && stateCode != 6 && !vpnPermissionRequested) {
                vpnPermissionRequested = true;
                setPrivacySummary(null);
                restoreMapOnResume = false;
                vpnPermissionCoordinator.requestVpnPermission(this);
            }
            return;
        }
        vpnPermissionRequested = true;
    }

    public final void enterPipMode() {
        // Returns without effect on devices lacking the PiP feature, and while the activity is
        // finishing, destroyed or already in PiP.
        if (!getPackageManager().hasSystemFeature("android.software.picture_in_picture")) return;
        if (isDestroyed() || isFinishing() || isInPictureInPictureMode()) return;
        setPrivacySummary(null);
        try {
            boolean autoEligible = app.isTracking() || TrafficCaptureVpnService.running.get();
            enterPictureInPictureMode(buildPipParams(autoEligible));
        } catch (IllegalStateException e) {
            // The activity is not in a state that allows entering PiP.
        }
    }

    /** Clears collected traffic data and router hops, then re-checks the VPN permission. */
    public final void clearData() {
        setPrivacySummary(null);
        trafficMapView.clearFocus();
        routerHopResolver.clearAll();
        trafficMapView.setRouterHops(EmptyHops.EMPTY);
        AccountingEngine engine = app.accountingEngine;
        if (engine != null) {
            // All six collections and the latest snapshot are replaced under the engine lock. The
            // new snapshot keeps the current state with the current time, and listeners are
            // notified only after the lock is released.
            synchronized (engine.lock) {
                engine.flowStats.clear();
                engine.hostStats.clear();
                engine.appStats.clear();
                engine.companyStats.clear();
                engine.destinationStats.clear();
                engine.recentEvents.clear();
                engine.latestSnapshot.set(EngineSnapshot.create(engine.currentState, System.currentTimeMillis()));
            }
            engine.dispatcher.dispatch(engine.snapshotNotifier);
        }
        // Does nothing new if a request was already made; handleRetryAutoCapture is the path that
        // clears the flag.
        requestVpnPermission();
    }

    /**
     * Applies a presenter-built state. Ignored while finishing or destroyed, and uiState must not
     * be null, since its fields are read directly.
     */
    public final void applyUiState(UiRenderModel uiState) {
        if (isDestroyed() || isFinishing()) return;

        renderModel.setValue(uiState);
        LocationFix userLocation = uiState.userLocation;
        List destinations = uiState.flows;

        if (!Preconditions.areEqual(lastUserLocation, userLocation)) {
            lastUserLocation = userLocation;
            trafficMapView.setUserLocation(userLocation);
        }

        // uiState.mapPins is compared against the map's previous pins, while uiState.flows is what
        // is passed to setDestinations.
        if (!Preconditions.areEqual(uiState.mapPins, lastDestinations)) {
            trafficMapView.setDestinations(destinations);
            lastDestinations = trafficMapView.getCurrentPins();
        }
        // Runs on every applied state; resolveRouterHops itself skips hosts already pending or in
        // flight.
        resolveRouterHops(destinations);

        // A missing or zero state code counts as 1; only state 4 allows auto-enter PiP.
        CaptureState captureState = uiState.captureState;
        int stateCode;
        // For example, a null state or code 0 becomes 1 and gives false; only code 4 gives true.
        if (captureState == null || (stateCode = captureState.code) == 0) {
            stateCode = 1;
        }
        boolean readyForSeamlessPip = stateCode == 4;
        if (!readyForSeamlessPip) restoreMapOnResume = false;
        // Params are refreshed on each state, so auto-enter follows capture; exceptions from the
        // system are ignored.
        if (getPackageManager().hasSystemFeature("android.software.picture_in_picture")
                && !isDestroyed() && !isFinishing()) {
            try {
                setPictureInPictureParams(buildPipParams(readyForSeamlessPip));
            } catch (IllegalArgumentException | IllegalStateException ignored) {}
        }
    }

    public final void setPrivacySummary(SessionPrivacySummary value) {
        privacySummary.setValue(value);
    }

    /** Opens the privacy summary sheet with the analysis of the engine's current snapshot. */
    public final void handleOpenSummary() {
        EngineSnapshot snapshot = trafficEngine.getSnapshot();
        // The analysis combines the snapshot's flows, byte totals and DNS count with the last user
        // location kept here.
        setPrivacySummary(NetworkPrivacyAnalyzer.buildObservedSignals(snapshot.flows, snapshot.sentBytes,
                snapshot.receivedBytes, snapshot.dnsCount, lastUserLocation));
    }

    /** The retry control after a refusal or an error: the VPN permission is asked for once more. */
    public final void handleRetryAutoCapture() {
        // The flag must be cleared first, since requestVpnPermission does nothing while it is set;
        // setting IDLE also moves the engine off its previous state before the check.
        vpnPermissionRequested = false;
        trafficEngine.setState(CaptureState.IDLE);
        requestVpnPermission();
    }

    /** Saves the picked theme (night_mode 2 dark, 1 light), applies it and the matching system bars. */
    public final void setNightMode(boolean dark) {
        // The choice is stored before applyNightMode runs, and darkMode and the bars are updated
        // to match.
        getSharedPreferences("mdt_ui_prefs", MODE_PRIVATE).edit().putInt("night_mode", dark ? 2 : 1).apply();
        DraroZaApp.applyNightMode(this);
        darkMode.setValue(dark);
        systemBars.setPrimaryState(!dark);
        systemBars.setSecondaryState(!dark);
    }

    /** Queues up to 8 new destination addresses for router hop probing in traceroute mode. */
    public final void resolveRouterHops(List destinations) {
        // Nothing is probed unless the hop mode is ROUTER_TRACEROUTE_HOPS; a null list counts as
        // empty.
        if ((HopMode) hopMode.getValue() != HopMode.ROUTER_TRACEROUTE_HOPS) return;
        List source = destinations == null ? EmptyLists.EMPTY : destinations;
        IterableSequence sequence = new IterableSequence(source, (byte) 0);
        Transform filter = new Transform((byte) 7);
        Collection hosts = SequenceUtils.toList(SequenceUtils.map(new FilteredSequence(sequence, true, filter), new Transform((byte) 8)));
        HostPingCache resolver = routerHopResolver;
        // Skipped after onDestroy has set active, when the resolver has no resource, or when no
        // hosts remain after filtering.
        if (!resolver.active.get() && resolver.resource != null && !hosts.isEmpty()) {
            ArrayList<String> toResolve = new ArrayList<>();
            long generation;
            // The generation is read under the lock, and each task carries it. Hosts are trimmed,
            // must pass isPublicIpv4Address and must not be in flight or pending; for example,
            // with ten eligible hosts only the first eight are marked pending.
            synchronized (resolver.lock) {
                generation = ((AtomicLong) resolver.generation).get();
                for (String host : (Collection<String>) hosts) {
                    if (toResolve.size() >= 8) {
                        break;
                    }
                    if (host != null) {
                        String trimmed = host.trim();
                        if (PingOutputParser.isPublicIpv4Address(trimmed)
                                && !((HashSet) resolver.inFlight).contains(trimmed)
                                && !((HashSet) resolver.pending).contains(trimmed)) {
                            ((HashSet) resolver.pending).add(trimmed);
                            toResolve.add(trimmed);
                        }
                    }
                }
            }
            // Tasks are handed to the worker outside the lock, one per host marked pending above.
            for (int index = 0; index < toResolve.size(); index++) {
                String host = toResolve.get(index);
                ((ThreadPoolExecutor) resolver.worker).execute(new PingTask(resolver, host, generation));
            }
        }
    }
}
