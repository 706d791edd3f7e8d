/*
 * Dagger module that provides the browser's URL preference, stored under the key browser_url with
 * no default; each request builds a new wrapper over the same preferences.
 */
package com.tools.screenshot.browser;

import android.content.SharedPreferences;

import com.tools.screenshot.preferences.StringPreference;

import dagger.Provides;

@dagger.Module
public class BrowserModule {

    /**
     * The last URL the browser showed.
     */
    @Provides
    StringPreference providePrefUrl(SharedPreferences sharedPreferences) {
        return new StringPreference(sharedPreferences, "browser_url", null);
    }
}
