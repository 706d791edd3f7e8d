/*
 * Reads app-wide notification options from the injected SharedPreferences on each call, with
 * defaults when a key is absent.
 */
package com.tools.screenshot.ui.settings;

import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import javax.inject.Inject;

public class AppSettings {
    private final SharedPreferences preferences;

    @Inject
    public AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The service notification's last button toggles the overlay button instead of stopping the service.
     */
    public boolean toggleOverlayButtonFromNotification() {
        return preferences.getBoolean("toggle_overlay_from_notification", false);
    }

    public int notificationPriority() {
        // Stored as an int; getInt throws ClassCastException if the key holds another type.
        return preferences.getInt("notification_priority", NotificationCompat.PRIORITY_DEFAULT);
    }
}
