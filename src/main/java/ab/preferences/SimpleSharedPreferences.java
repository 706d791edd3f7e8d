/*
 * Stores integer preferences in an Android SharedPreferences.
 */
package ab.preferences;

import android.content.SharedPreferences;

public class SimpleSharedPreferences implements ISharedPreferences {
    private final SharedPreferences preferences;

    public SimpleSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public int getInteger(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void setInteger(String key, int value) {
        // apply() updates memory at once and disk in the background, so a later getInteger sees
        // the value without waiting.
        preferences.edit().putInt(key, value).apply();
    }
}
