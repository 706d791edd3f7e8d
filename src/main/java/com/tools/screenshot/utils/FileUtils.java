/*
 * Formats a file's size and modification time as display strings; both read the file afresh on
 * each call.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The file's length for display, e.g. "3 MB".
     */
    public static String getSizeString(File file) {
        // commons-io rounds down to whole units, so 3.9 MB worth of bytes shows as "3 MB"; a
        // missing file has length 0.
        return org.apache.commons.io.FileUtils.byteCountToDisplaySize(file.length());
    }

    /**
     * The file's last-modified date and time in the device's format.
     */
    public static String getLastModifiedTimeString(Context context, File file) {
        return DateUtils.formatDateTime(context, file.lastModified(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
