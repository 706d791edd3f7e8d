/*
 * Treats null and a zero-length string alike as empty; whitespace counts as content.
 */
package com.tools.screenshot.utils;

import android.support.annotation.Nullable;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }
}
