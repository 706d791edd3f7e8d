package com.tools.screenshot.editing.video;

import android.net.Uri;

import com.tools.screenshot.domainmodel.Image;

import java.util.concurrent.Callable;

/**
 * Loads the image of the Uri through the presenter when called.
 */
final class LoadImageCallable implements Callable<Image> {
    private final MergeImagesActivityPresenter presenter;
    private final Uri uri;

    LoadImageCallable(MergeImagesActivityPresenter presenter, Uri uri) {
        this.presenter = presenter;
        this.uri = uri;
    }

    @Override
    public Image call() throws Exception {
        return presenter.loadImage(uri);
    }
}
