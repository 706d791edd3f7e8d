/*
 * Shows a string resource as a short toast in one call.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShortToast(Context context, @StringRes int message) {
        // The toast is built and shown at once; nothing is kept to cancel it later.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
