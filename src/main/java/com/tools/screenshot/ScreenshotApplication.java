/*
 * Created once per process, before any activity or service, so logging is set up before other
 * components run; the count check keeps repeated creations from adding trees that would print each
 * line twice.
 */
package com.tools.screenshot;

import android.app.Application;

import timber.log.Timber;

/**
 * The app's process: plants the log tree that every Timber call of the app writes to.
 */
public class ScreenshotApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Robolectric creates an Application for each test; the tree is planted once.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
