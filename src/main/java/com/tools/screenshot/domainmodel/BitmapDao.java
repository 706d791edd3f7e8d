/*
 * Compresses a bitmap into a file as PNG or JPEG, the format chosen by the screenshot settings at
 * each call. ImageDao calls it to write each new screenshot.
 */
package com.tools.screenshot.domainmodel;

import android.graphics.Bitmap;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps in the image format of the screenshot settings.
 */
class BitmapDao {
    private final ScreenshotSettings screenshotSettings;

    BitmapDao(ScreenshotSettings screenshotSettings) {
        this.screenshotSettings = screenshotSettings;
    }

    void save(Bitmap bitmap, File file) throws IOException {
        // Only the exact lowercase value "png" selects PNG. Any other value, null included, falls
        // back to JPEG.
        Bitmap.CompressFormat format = "png".equals(screenshotSettings.imageFormat())
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the top of the 0 to 100 scale, and PNG, being lossless, disregards
            // it. compress reports failure by returning false rather than throwing, so the false
            // becomes an IOException, and try-with-resources still closes the stream.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("Failed to write " + file);
            }
        }
    }
}
