/*
 * Each query opens a new MediaMetadataRetriever on the Uri, reads one value and releases it in
 * finally, so no retriever outlives a call. Instances come from the nested Factory, because the
 * constructor is package-private.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.Nullable;

import timber.log.Timber;

/**
 * Reads a video's frame and duration; a video it cannot read gives null and 0 instead of an error.
 */
public class SafeMediaMetadataRetriever {
    private final Context context;

    SafeMediaMetadataRetriever(Context context) {
        this.context = context;
    }

    @Nullable
    public Bitmap getFrame(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for a Uri it cannot open, which the
            // RuntimeException catch turns into null.
            retriever.setDataSource(context, uri);
            // This can also return null when no frame can be decoded.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            Timber.e(e, "Failed to read a frame of %s", uri);
            return null;
        } finally {
            release(retriever);
        }
    }

    public long getDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is text in milliseconds. A missing key gives 0, and unparsable text
            // throws NumberFormatException, which is caught below and also gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            Timber.e(e, "Failed to read the duration of %s", uri);
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * release has its own guard so that a failure while freeing never replaces the query's value
     * or error.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Timber.e(e, "Failed to release the retriever");
        }
    }

    public static class Factory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        public SafeMediaMetadataRetriever create() {
            return new SafeMediaMetadataRetriever(context);
        }
    }
}
