/*
 * Builds notifications from compat builders and posts them, turning a build failure into a logged
 * skip instead of a crash.
 */
package ab.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import timber.log.Timber;

public class NotificationUtils {
    private final NotificationManager notificationManager;

    public NotificationUtils(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    /**
     * Returns null when the builder cannot build, e.g. on a device whose notification system fails.
     */
    @Nullable
    public static Notification buildNullableNotification(NotificationCompat.Builder builder) {
        try {
            return builder.build();
        } catch (RuntimeException e) {
            Timber.e(e, "Failed to build notification");
            return null;
        }
    }

    /**
     * Posts under id, replacing any notification already shown with that id; when building fails
     * nothing is posted and the caller is not told.
     */
    public void show(int id, NotificationCompat.Builder builder) {
        Notification notification = buildNullableNotification(builder);
        if (notification != null) {
            notificationManager.notify(id, notification);
        }
    }
}
