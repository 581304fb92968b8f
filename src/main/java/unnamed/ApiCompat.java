package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.net.VpnService;

/** Calls that exist only on newer API levels; callers check the level first. */
public abstract class ApiCompat {
    public static final int NOTIFICATION_ID = 1001;

    /** Q+: the tunnel is not metered by itself; the underlying networks decide. */
    public static void applyBuilderCompat(VpnService.Builder builder) {
        builder.setMetered(false);
    }

    /** U+: the start names the foreground-service type the manifest declares for the service. */
    public static void startForegroundCompat(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED);
    }
}
