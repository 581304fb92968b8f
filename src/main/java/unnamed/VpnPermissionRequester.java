/*
 * requestVpnPermission first checks that the activity is live and that the capture service is not
 * already running. It then calls VpnService.prepare: a returned intent opens the consent dialog
 * with request code 4001, and a null result starts the service directly.
 * requestLocationPermission, called after a successful direct start, asks once for notification
 * and location permissions with code 4002. All capture state is pushed to the view model held in
 * engine, which must be set before any call.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;

import com.draroza.vpn.TrafficCaptureVpnService;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the VPN permission and the runtime permissions used during capture,
 * and starts the capture service.
 */
public final class VpnPermissionRequester {
    /**
     * Cast to TrafficCaptureViewModel in each method; another type throws ClassCastException, and
     * null fails on first use.
     */
    public Object engine;
    /**
     * Set when the consent dialog is launched; this class clears it only when the service is found
     * running or the launch fails.
     */
    public boolean vpnRequestPending;
    /**
     * Once set, requestLocationPermission never prompts again for this instance.
     */
    public boolean locationRequested;
    public Object onLocationGranted;

    // MARK: - Start

    public final void requestVpnPermission(Object activity) {
        TrafficCaptureViewModel localViewModel = (TrafficCaptureViewModel) engine;
        // A null, finishing or destroyed activity makes the call return with no state change; any
        // other argument must be an Activity.
        if (activity == null || ((Activity) activity).isFinishing() || ((Activity) activity).isDestroyed()) return;
        if (TrafficCaptureVpnService.running.get()) {
            vpnRequestPending = false;
            // An already-running service leaves state untouched when it is at status 4; otherwise
            // it sets status 4 stamped with the current time.
            if (localViewModel.getUiState().captureState.status == 4) return;
            long now = System.currentTimeMillis();
            localViewModel.setCaptureState(new CaptureState(4, now, null));
            return;
        }
        // Returns early while a consent dialog is pending or the status is 2, so repeat taps do
        // not open a second dialog.
        if (vpnRequestPending || localViewModel.getUiState().captureState.status == 2) return;

        Intent prepareIntent;
        try {
            // prepare returns null when consent is already held and an intent otherwise; a
            // RuntimeException is reported as VPN being unavailable.
            prepareIntent = VpnService.prepare((Context) activity);
        } catch (RuntimeException e) {
            localViewModel.setCaptureState(CaptureState.error("VPN service is unavailable on this device"));
            return;
        }
        if (prepareIntent != null) {
            // Set before launching so that calls during the dialog stop at the guard above.
            vpnRequestPending = true;
            localViewModel.setCaptureState(CaptureState.permissionPending);
            try {
                ((Activity) activity).startActivityForResult(prepareIntent, 4001);
            } catch (ActivityNotFoundException | SecurityException e) {
                // The narrower exceptions must be caught first, since ActivityNotFoundException is
                // itself a RuntimeException.
                vpnRequestPending = false;
                localViewModel.setCaptureState(CaptureState.error("VPN permission dialog is unavailable on this device"));
            } catch (RuntimeException e) {
                vpnRequestPending = false;
                localViewModel.setCaptureState(CaptureState.error("Unable to open VPN permission dialog"));
            }
        } else {
            // Further permissions are requested only after the service start succeeds.
            if (startCaptureService(activity)) {
                requestLocationPermission(activity);
            }
        }
    }

    // MARK: - Request Permissions

    public final void requestLocationPermission(Object activity) {
        if (activity == null) return;
        if (((Activity) activity).isFinishing() || ((Activity) activity).isDestroyed()) return;
        // One-shot per instance: after one prompt, later calls do nothing.
        if (locationRequested) return;

        List permissionsToRequest = new ArrayList<>(3);

        // Notification permission exists only on API 33 and up, so older systems skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (((Context) activity).checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(android.Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        boolean hasLocationPermission = ((Context) activity).checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean hasCoarseLocation = ((Context) activity).checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // Location is requested as the fine and coarse pair only when neither is granted; holding
        // coarse alone is enough to skip it.
        if (!hasLocationPermission && !hasCoarseLocation) {
            permissionsToRequest.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            permissionsToRequest.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!permissionsToRequest.isEmpty()) {
            // Set before the request, so even a request that throws and is swallowed counts as
            // done.
            locationRequested = true;
            try {
                String[] permissionsArray = (String[]) permissionsToRequest.toArray(new String[0]);
                ((Activity) activity).requestPermissions(permissionsArray, 4002);
            } catch (RuntimeException e) {
            }
        }
    }

    // MARK: - Start Service Helper

    public final boolean startCaptureService(Object activity) {
        // Returns true once the launcher returns; state exceptions and security refusals map to
        // one error message, other runtime failures to another, and both return false.
        TrafficCaptureViewModel localViewModel = (TrafficCaptureViewModel) engine;
        try {
            CaptureServiceLauncher.start(activity);
            return true;
        } catch (IllegalStateException | SecurityException e) {
            localViewModel.setCaptureState(CaptureState.error("Unable to start VPN capture service"));
            return false;
        } catch (RuntimeException e) {
            localViewModel.setCaptureState(CaptureState.error("Failed to launch VPN capture service"));
            return false;
        }
    }
}
