/*
 * Formats a duration as elapsed-time text.
 */
package com.tools.screenshot.utils;

import android.text.format.DateUtils;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * "MM:SS", or "H:MM:SS" from an hour on.
     */
    public static String formatDuration(long duration, TimeUnit unit) {
        // toSeconds truncates, so 1500 milliseconds shows as 00:01 and 3725 seconds as 1:02:05.
        return DateUtils.formatElapsedTime(unit.toSeconds(duration));
    }
}
