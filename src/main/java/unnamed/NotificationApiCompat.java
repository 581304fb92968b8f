package unnamed;

import android.app.Notification;

/** Notification calls of API 31+. */
public abstract class NotificationApiCompat {

    /** Shows the capture notification at once instead of after the 10 s grace period. */
    public static void setForegroundBehavior(Notification.Builder builder) {
        builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    }
}
