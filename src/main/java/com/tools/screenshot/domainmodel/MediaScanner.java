/*
 * Hands single files to the system media scanner so that they get a media store entry. ImageDao
 * and VideoDao call it after writing or moving a file.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import java.io.File;

/**
 * Tells the media store about new files, so galleries show them.
 */
public class MediaScanner {
    private final Context context;
    private final ScreenshotManager screenshotManager;

    MediaScanner(Context context, ScreenshotManager screenshotManager) {
        this.context = context;
        this.screenshotManager = screenshotManager;
    }

    void scan(File file) {
        // A null mime type lets the scanner infer the type from the extension. A null callback
        // means completion is never reported.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
