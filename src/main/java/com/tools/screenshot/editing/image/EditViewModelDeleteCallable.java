package com.tools.screenshot.editing.image;

import com.tools.screenshot.domainmodel.Image;

import java.util.concurrent.Callable;

/**
 * Defers deleteImage on the stored image until call runs; any exception it throws propagates from
 * call.
 */
final class EditViewModelDeleteCallable implements Callable {

    private final EditViewModel viewModel;
    private final Image image;

    EditViewModelDeleteCallable(EditViewModel viewModel, Image image) {
        this.viewModel = viewModel;
        this.image = image;
    }

    @Override
    public Object call() throws Exception {
        return viewModel.deleteImage(image);
    }
}
