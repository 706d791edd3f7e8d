/*
 * Shares an image file from any context by asking the app component's intent factory for the share
 * intent.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Image;

import java.io.File;

public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Starts a chooser to share the image; a non-premium share carries the app's share message.
     */
    public static void share(Context context, File file, boolean premium) {
        Intent intent = AppComponentFactory.create(context).intentFactory()
                .share(new Image(file.getAbsolutePath()), premium);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service, start the
        // chooser.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
