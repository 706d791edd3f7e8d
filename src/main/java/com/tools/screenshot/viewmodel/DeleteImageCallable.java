/*
 * Wraps DeleteMediaViewModel.deleteImage for one image as a Callable, so the delete can run as a
 * background task.
 */
package com.tools.screenshot.viewmodel;

import com.tools.screenshot.domainmodel.Image;

import java.util.concurrent.Callable;

final class DeleteImageCallable implements Callable<Boolean> {
    private final DeleteMediaViewModel viewModel;
    private final Image image;

    DeleteImageCallable(DeleteMediaViewModel viewModel, Image image) {
        this.viewModel = viewModel;
        this.image = image;
    }

    @Override
    public Boolean call() throws Exception {
        // Any exception from deleteImage passes through to the caller of call.
        return viewModel.deleteImage(image);
    }
}
