/*
 * Builds intents for sending a video to other apps and for picking an image through them.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;

public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * A chooser to send the video to another app, with the text when there is one.
     */
    @NonNull
    public static Intent getShareVideoIntent(Context context, Uri videoUri, @Nullable String text) {
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content Uri it could not
        // otherwise open.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, videoUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Wrapping the intent in a chooser shows the app list every time, titled with the share
        // string.
        return Intent.createChooser(intent, context.getString(R.string.share));
    }

    /**
     * An intent to pick an image in another app; null when no app can.
     */
    @Nullable
    public static Intent intentPickImage(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // resolveActivity checks in advance, so callers test for null instead of catching
        // ActivityNotFoundException.
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
