/*
 * Binds one SharedPreferences key to get and set calls for a nullable string, falling back to the
 * given default while the key is unset.
 */
package com.tools.screenshot.preferences;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;
    @Nullable
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String key, @Nullable String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Nullable
    public String get() {
        return preferences.getString(key, defaultValue);
    }

    public void set(@Nullable String value) {
        // apply saves in the background, so set returns before the value reaches disk; putting
        // null removes the key, after which get returns the default.
        preferences.edit().putString(key, value).apply();
    }
}
