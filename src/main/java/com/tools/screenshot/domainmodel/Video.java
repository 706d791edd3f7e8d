/*
 * A video file paired with its duration in milliseconds, read once when VideoDao lists a
 * directory.
 */
package com.tools.screenshot.domainmodel;

import java.io.File;

public class Video {
    /**
     * Not final, unlike duration, so setFile can point the object at a new file after a move while
     * keeping the duration.
     */
    private File file;
    private final long duration;

    public Video(File file, long duration) {
        this.file = file;
        this.duration = duration;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * In milliseconds.
     */
    public long getDuration() {
        return duration;
    }
}
