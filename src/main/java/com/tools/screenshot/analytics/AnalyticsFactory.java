/*
 * Returns one Analytics, created when the class loads, to every caller.
 */
package com.tools.screenshot.analytics;

import android.content.Context;

public final class AnalyticsFactory {
    private static final Analytics ANALYTICS = new Analytics();

    private AnalyticsFactory() {
    }

    public static Analytics create(Context context) {
        return ANALYTICS;
    }
}
