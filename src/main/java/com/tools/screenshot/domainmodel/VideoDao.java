/*
 * Manages video files: lists a directory's videos with their durations, and deletes or moves a
 * video while keeping the media store in step. Like ImageDao, it changes the file first and only
 * then the media store entry, so a failed file step leaves the entry alone. It keeps no
 * favourites.
 */
package com.tools.screenshot.domainmodel;

import android.net.Uri;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class VideoDao {
    private static final FileFilter VIDEO_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String name = file.getName().toLowerCase(Locale.US);
            // Works like ImageDao's filter: the name is lowercased with Locale.US and only
            // existing regular files pass.
            return file.isFile() && (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".webm") || name.endsWith(".mkv"));
        }
    };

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
        // Both a Uri with no known path and a file that cannot be deleted return false, and the
        // media store is left untouched.
        if (path == null || !fileDao.delete(new File(path))) {
            return false;
        }
        mediaStoreDao.delete(path);
        return true;
    }

    /**
     * The video files of the directory, each with its duration (0 when it cannot be read).
     */
    List<Video> getVideos(String directory) {
        // One retriever is made per call and reused for every file in the listing.
        SafeMediaMetadataRetriever retriever = retrieverFactory.create();
        List<Video> videos = new ArrayList<>();
        for (File file : fileDao.listFiles(directory, VIDEO_FILTER)) {
            // Uri.fromFile gives a file: Uri for the file's path.
            videos.add(new Video(file, retriever.getDuration(Uri.fromFile(file))));
        }
        return videos;
    }

    void move(File source, File destination) throws IOException {
        // The media store entry is removed only after the move succeeds, and the destination then
        // gets a fresh scan.
        fileDao.move(source, destination);
        mediaStoreDao.delete(source.getAbsolutePath());
        mediaScanner.scan(destination);
    }
}
