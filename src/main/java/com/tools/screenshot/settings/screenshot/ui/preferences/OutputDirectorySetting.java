/*
 * The static getDirectory and set work on any SharedPreferences passed in, so other classes read
 * and change the directory without an instance. The preference itself only displays the directory.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import java.io.File;

/**
 * The directory screenshots are saved in, kept under "screenshot_output_dir"; as a preference it shows it as its summary.
 */
public final class OutputDirectorySetting extends Preference {
    private static final String KEY = "screenshot_output_dir";

    public OutputDirectorySetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        // The summary is set only once, on attach, so a directory changed later through set does
        // not update a screen that is already showing.
        setSummary(getDirectory(getSharedPreferences()).getAbsolutePath());
    }

    @NonNull
    public static File getDirectory(SharedPreferences preferences) {
        String path = preferences.getString(KEY, null);
        // With no stored path it falls back to a Screenshots folder under the shared Pictures
        // directory, which is not created here.
        return path != null ? new File(path)
                : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
    }

    /**
     * Stores the directory, creating it if needed; false when it cannot be made or stored.
     */
    public static boolean set(SharedPreferences preferences, File directory) {
        // mkdirs runs only when the path is not already a directory, and commit writes
        // synchronously and reports whether it succeeded.
        return (directory.isDirectory() || directory.mkdirs())
                && preferences.edit().putString(KEY, directory.getAbsolutePath()).commit();
    }
}
