/*
 * Public entry point for images and videos that passes each call on to ImageDao or VideoDao. Those
 * in turn coordinate the files on disk, the media store and the favourites table. Image calls take
 * Image objects, which are Files. Deleting a video works from a Uri, and moving one unwraps each
 * Video's File.
 */
package com.tools.screenshot.domainmodel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * The app's images and videos: files on storage, their media store entries and the favourites.
 */
public class DomainModel {
    private final ImageDao imageDao;
    private final VideoDao videoDao;

    DomainModel(ImageDao imageDao, VideoDao videoDao) {
        this.imageDao = imageDao;
        this.videoDao = videoDao;
    }

    /**
     * Saves the bitmap as a new image in the screenshot output directory.
     */
    public Image save(Bitmap bitmap) throws IOException {
        return imageDao.save(bitmap);
    }

    public boolean delete(Image image) {
        // Returns false when the file could not be removed, and then the media store entry and the
        // favourite mark stay in place.
        return imageDao.delete(image);
    }

    public void move(Image source, Image destination) throws IOException {
        imageDao.move(source, destination);
    }

    @Nullable
    public Image getImage(Uri uri) {
        // Null when the media store has no path for the Uri, or when the path is not an existing
        // file with an image extension.
        return imageDao.getImage(uri);
    }

    public List<Image> getImages(String directory) {
        return imageDao.getImages(directory);
    }

    public List<Image> getFavorites() {
        // Only favourites whose file still exists are returned, and stale rows stay in the table.
        return imageDao.getFavorites();
    }

    public void markFavorite(Collection<Image> images) {
        imageDao.markFavorite(images);
    }

    public void unmarkFavorite(Collection<Image> images) {
        imageDao.unmarkFavorite(images);
    }

    public boolean deleteVideo(Uri uri) {
        return videoDao.delete(uri);
    }

    public List<Video> getVideos(String directory) {
        return videoDao.getVideos(directory);
    }

    /**
     * Renames or moves the video's file; the media store forgets the old path and scans the new one.
     */
    public void moveVideo(Video source, Video destination) throws IOException {
        // Only the Files are passed on, so source keeps its old file field unless the caller calls
        // setFile.
        videoDao.move(source.getFile(), destination.getFile());
    }
}
