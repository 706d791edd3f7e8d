/*
 * Returns a fresh AdRequest.Builder with nothing set, leaving each caller to add options and
 * build.
 */
package com.tools.screenshot.utils;

import com.google.android.gms.ads.AdRequest;

public final class GoogleAdUtils {
    private GoogleAdUtils() {
    }

    public static AdRequest.Builder createAdRequestBuilder() {
        return new AdRequest.Builder();
    }
}
