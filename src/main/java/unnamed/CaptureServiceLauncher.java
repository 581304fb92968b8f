/*
 * Starts TrafficCaptureVpnService through startForegroundService, with the context passed in as an
 * Object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.draroza.vpn.TrafficCaptureVpnService;

/** Starts the capture service in the foreground. */
public abstract class CaptureServiceLauncher {

    public static void start(Object context) {
        // Throws ClassCastException when the argument is not a Context.
        Context from = (Context) context;
        from.startForegroundService(new Intent(from, TrafficCaptureVpnService.class));
    }
}
