/*
 * Each generate call reads the current directory and format from ScreenshotSettings, so a change
 * in the settings applies to the next file.
 */
package com.tools.screenshot.ui.settings;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Names new image files in the output directory, in the format the settings ask for.
 */
public class FileGenerator {
    private final ScreenshotSettings screenshotSettings;

    @Inject
    public FileGenerator(ScreenshotSettings screenshotSettings) {
        this.screenshotSettings = screenshotSettings;
    }

    public File generate() throws IOException {
        File directory = screenshotSettings.outputDirectory();
        // The directory is created on demand; if that fails, the caller gets an IOException
        // instead of a file that cannot be written.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // Locale.US keeps the digits ASCII whatever the device language.
        String name = "Screenshot_" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        String extension = "." + screenshotSettings.imageFormat();
        File file = new File(directory, name + extension);
        // Two calls within the same second would collide, so a counter is appended: name.png, then
        // name-1.png, name-2.png, until one is free.
        for (int i = 1; file.exists(); i++) {
            file = new File(directory, name + "-" + i + extension);
        }
        return file;
    }
}
