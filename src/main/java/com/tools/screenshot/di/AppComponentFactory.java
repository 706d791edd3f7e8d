/*
 * Caches one component across calls under a class lock, keyed by the application context.
 */
package com.tools.screenshot.di;

import android.content.Context;

/**
 * Hands out the application's one component, so its singletons are shared by every caller.
 */
public final class AppComponentFactory {
    private static AppComponent component;
    private static Context application;

    private AppComponentFactory() {
    }

    public static synchronized AppComponent create(Context context) {
        Context app = context.getApplicationContext();
        // A different application context, as when each test creates a new Application, replaces
        // the component and with it all its singletons.
        if (component == null || application != app) {
            component = DaggerAppComponent.builder().appModule(new AppModule(app)).build();
            application = app;
        }
        return component;
    }
}
