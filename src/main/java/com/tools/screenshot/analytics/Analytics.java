/*
 * Each method formats its arguments into one info-level Timber line; the package-private
 * constructor leaves creation to AnalyticsFactory.
 */
package com.tools.screenshot.analytics;

import android.app.Activity;

import timber.log.Timber;

/**
 * The app's analytics. No analytics service can be had, so each event is written to the log.
 */
public class Analytics {

    Analytics() {
    }

    public void logEvent(String event) {
        Timber.i("event: %s", event);
    }

    public void logEvent(String event, String value) {
        Timber.i("event: %s=%s", event, value);
    }

    public void logSettingChanged(String setting, String value) {
        Timber.i("setting changed: %s=%s", setting, value);
    }

    public void setCurrentScreen(Activity activity, String screen) {
        // Only the activity's simple class name is logged, not the instance.
        Timber.i("screen: %s in %s", screen, activity.getClass().getSimpleName());
    }
}
