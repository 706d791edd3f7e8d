/*
 * Callbacks for a screen that loads a list of images, with a loading state and a separate empty
 * state.
 */
package com.tools.screenshot.views;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Image;

import java.util.List;

public interface LoadImagesView {
    void showImages(@NonNull List<Image> images);

    void showNoImagesView();

    void showLoading();

    void hideLoading();
}
