/*
 * Converts between the string values a list preference works with and the float that is actually
 * kept in SharedPreferences.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * The delay before a capture in seconds, a list whose chosen value is stored as a float.
 */
public class CaptureDelaySetting extends ListPreference {

    public CaptureDelaySetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        // Float.parseFloat throws NumberFormatException for a list value that is not a number, and
        // commit returns false if writing fails.
        return shouldPersist() && getEditor().putFloat(getKey(), Float.parseFloat(value)).commit();
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        // Checking contains keeps the caller's default when nothing is stored; otherwise the float
        // comes back as text, e.g. 3f as "3.0".
        return shouldPersist() && getSharedPreferences().contains(getKey())
                ? String.valueOf(getSharedPreferences().getFloat(getKey(), 0f)) : defaultReturnValue;
    }
}
