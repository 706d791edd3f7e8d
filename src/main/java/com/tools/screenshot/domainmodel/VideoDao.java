package com.tools.screenshot.domainmodel;

import android.net.Uri;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import java.io.File;

class VideoDao {
    private final FileDao fileDao;
    private final VideoMediaStoreDao mediaStoreDao;
    private final MediaScanner mediaScanner;
    private final SafeMediaMetadataRetriever.Factory retrieverFactory;

    VideoDao(FileDao fileDao, VideoMediaStoreDao mediaStoreDao, MediaScanner mediaScanner,
             SafeMediaMetadataRetriever.Factory retrieverFactory) {
        this.fileDao = fileDao;
        this.mediaStoreDao = mediaStoreDao;
        this.mediaScanner = mediaScanner;
        this.retrieverFactory = retrieverFactory;
    }

    /**
     * Deletes the video file behind a file: Uri or a content: Uri the media store knows, and its
     * media store entry.
     */
    boolean delete(Uri uri) {
        String path = mediaStoreDao.getPath(uri);
        if (path == null || !fileDao.delete(new File(path))) {
            return false;
        }
        mediaStoreDao.delete(path);
        return true;
    }
}
