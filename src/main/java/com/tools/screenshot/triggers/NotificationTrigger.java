/*
 * Reads two notification flags from the shared preferences on every call, so changes made
 * elsewhere take effect at once.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Push-to-capture from the service's notification.
 */
public class NotificationTrigger {
    private final SharedPreferences preferences;

    @Inject
    public NotificationTrigger(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isEnabled() {
        // Counts as enabled when the key has never been stored.
        return preferences.getBoolean("notification_trigger", true);
    }

    public boolean shouldHideNotificationIcon() {
        return preferences.getBoolean("hide_notification_icon", false);
    }
}
