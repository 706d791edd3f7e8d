package com.tools.screenshot.editing.image;

import java.util.concurrent.Callable;

/**
 * Defers saveBitmap with the stored flag until call runs; its exceptions propagate from call.
 */
final class EditViewModelSaveCallable implements Callable {

    private final EditViewModel viewModel;
    private final boolean value;

    EditViewModelSaveCallable(EditViewModel viewModel, boolean value) {
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public Object call() throws Exception {
        return viewModel.saveBitmap(value);
    }
}
