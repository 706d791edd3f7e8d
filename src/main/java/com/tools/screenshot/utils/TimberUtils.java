/*
 * The Throwable also carries the message, so trees that report throwables get the text together
 * with the trace.
 */
package com.tools.screenshot.utils;

import timber.log.Timber;

public final class TimberUtils {
    private TimberUtils() {
    }

    /**
     * Logs the message with the stack trace of the caller.
     */
    public static void sendStacktrace(String message) {
        Timber.e(new Throwable(message), message);
    }
}
