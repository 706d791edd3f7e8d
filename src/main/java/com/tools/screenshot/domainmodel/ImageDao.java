/*
 * Coordinates each image operation across three stores: the file on disk (FileDao, BitmapDao), the
 * media store entry (ImagesMediaStoreDao, MediaScanner) and the favourites table (DbDao). Each
 * mutating method changes the file first and only then updates the media store and favourites, so
 * a failed file step leaves the other stores untouched. Reads come from a directory listing, the
 * media store or the favourites table.
 */
package com.tools.screenshot.domainmodel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.tools.screenshot.ui.settings.FileGenerator;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class ImageDao {
    /**
     * Matches by extension only. Lowercasing with Locale.US gives the same result under any
     * default locale, so SHOT.PNG is accepted. isFile rejects directories named like images and
     * paths that no longer exist.
     */
    private static final FileFilter IMAGE_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String name = file.getName().toLowerCase(Locale.US);
            return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp"));
        }
    };

    private final FileDao fileDao;
    private final DbDao dbDao;
    private final ImagesMediaStoreDao mediaStoreDao;
    private final MediaScanner mediaScanner;
    private final BitmapDao bitmapDao;
    private final FileGenerator fileGenerator;

    ImageDao(FileDao fileDao, DbDao dbDao, ImagesMediaStoreDao mediaStoreDao, MediaScanner mediaScanner,
             BitmapDao bitmapDao, FileGenerator fileGenerator) {
        this.fileDao = fileDao;
        this.dbDao = dbDao;
        this.mediaStoreDao = mediaStoreDao;
        this.mediaScanner = mediaScanner;
        this.bitmapDao = bitmapDao;
        this.fileGenerator = fileGenerator;
    }

    Image save(Bitmap bitmap) throws IOException {
        // FileGenerator picks the target file. If the write throws, no scan runs and no Image is
        // returned.
        File file = fileGenerator.generate();
        bitmapDao.save(bitmap, file);
        // The scan is asynchronous, so the media store may not list the image yet when this
        // returns.
        mediaScanner.scan(file);
        return new Image(file.getAbsolutePath());
    }

    boolean delete(Image image) {
        boolean deleted = fileDao.delete(image);
        if (deleted) {
            mediaStoreDao.delete(image.getAbsolutePath());
            // The favourite mark is removed only after the file is really gone, so a failed delete
            // keeps it.
            dbDao.unmarkFavorite(Collections.singleton(image));
        }
        return deleted;
    }

    void move(Image source, Image destination) throws IOException {
        // If the move throws, the method exits before touching favourites or the media store,
        // which still describe source.
        fileDao.move(source, destination);
        dbDao.move(source, destination);
        // The old entry is removed and the new path scanned afresh, rather than the entry being
        // updated in place.
        mediaStoreDao.delete(source.getAbsolutePath());
        mediaScanner.scan(destination);
    }

    @Nullable
    Image getImage(Uri uri) {
        String path = mediaStoreDao.getPath(uri);
        // The filter also checks that the file exists now, so a stale media store row yields null.
        return path != null && IMAGE_FILTER.accept(new File(path)) ? new Image(path) : null;
    }

    List<Image> getImages(String directory) {
        List<Image> images = new ArrayList<>();
        for (File file : fileDao.listFiles(directory, IMAGE_FILTER)) {
            images.add(new Image(file.getAbsolutePath()));
        }
        return images;
    }

    List<Image> getFavorites() {
        List<Image> images = new ArrayList<>();
        for (String path : dbDao.getFavorites()) {
            // Favourites whose file was deleted or moved outside the app are skipped, but their
            // rows remain.
            if (new File(path).isFile()) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    void markFavorite(Collection<Image> images) {
        dbDao.markFavorite(images);
    }

    void unmarkFavorite(Collection<Image> images) {
        dbDao.unmarkFavorite(images);
    }
}
