/*
 * Dagger module that builds the domainmodel objects: the DAOs, MediaScanner and the DomainModel
 * facade over them. Only DbDao and DomainModel are singletons. Every other provider builds a fresh
 * instance on each injection. Context, ScreenshotSettings, ScreenshotManager, FileGenerator and
 * SafeMediaMetadataRetriever.Factory are not provided here, so the component must supply them.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DomainModelModule {

    @Provides
    BitmapDao provideBitmapDao(ScreenshotSettings screenshotSettings) {
        return new BitmapDao(screenshotSettings);
    }

    @Provides
    @Singleton
    DbDao provideDbDao(Context context) {
        return new DbDao(context);
    }

    @Provides
    @Singleton
    DomainModel provideDomainModel(ImageDao imageDao, VideoDao videoDao) {
        return new DomainModel(imageDao, videoDao);
    }

    @Provides
    FileDao provideFileDao() {
        return new FileDao();
    }

    @Provides
    ImageDao provideImageDao(FileDao fileDao, DbDao dbDao, ImagesMediaStoreDao imageMediaStoreDao,
                             MediaScanner mediaScanner, BitmapDao bitmapDao, FileGenerator fileGenerator) {
        return new ImageDao(fileDao, dbDao, imageMediaStoreDao, mediaScanner, bitmapDao, fileGenerator);
    }

    @Provides
    ImagesMediaStoreDao provideImagesMediaStoreDao(Context context) {
        return new ImagesMediaStoreDao(context);
    }

    @Provides
    MediaScanner provideMediaScanner(Context context, ScreenshotManager screenshotManager) {
        return new MediaScanner(context, screenshotManager);
    }

    @Provides
    VideoDao provideVideoDao(FileDao fileDao, VideoMediaStoreDao videoMediaStoreDao, MediaScanner mediaScanner,
                             SafeMediaMetadataRetriever.Factory factory) {
        return new VideoDao(fileDao, videoMediaStoreDao, mediaScanner, factory);
    }

    @Provides
    VideoMediaStoreDao provideVideoMediaStoreDao(Context context) {
        return new VideoMediaStoreDao(context);
    }
}
