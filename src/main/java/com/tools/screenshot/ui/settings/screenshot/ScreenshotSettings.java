/*
 * Reads screenshot options from the injected SharedPreferences whenever they are asked for. The
 * output directory is delegated to OutputDirectorySetting, so both share its key and default.
 */
package com.tools.screenshot.ui.settings.screenshot;

import android.content.SharedPreferences;

import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;

import java.io.File;

import javax.inject.Inject;

public class ScreenshotSettings {
    private final SharedPreferences preferences;

    @Inject
    public ScreenshotSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public File outputDirectory() {
        return OutputDirectorySetting.getDirectory(preferences);
    }

    /**
     * "png" or "jpg".
     */
    public String imageFormat() {
        // Defaults to png when unset; FileGenerator uses the value directly as the file extension.
        return preferences.getString("screenshot_image_format", "png");
    }

    /**
     * Kept under the value of R.string.pref_save_screenshot_silently.
     */
    public boolean saveSilently() {
        return preferences.getBoolean("save_screenshot_silently", false);
    }

    public boolean showHeadsUpNotification() {
        return preferences.getBoolean("heads_up_notification_pref", false);
    }
}
