/*
 * Wraps RenameFileViewModel.renameFile for one source and destination as a Callable, so the rename
 * can run as a background task.
 */
package com.tools.screenshot.viewmodel;

import com.tools.screenshot.domainmodel.Image;

import java.util.concurrent.Callable;

final class RenameFileCallable implements Callable<Object> {
    private final RenameFileViewModel viewModel;
    private final Image source;
    private final Image destination;

    RenameFileCallable(RenameFileViewModel viewModel, Image source, Image destination) {
        this.viewModel = viewModel;
        this.source = source;
        this.destination = destination;
    }

    @Override
    public Object call() throws Exception {
        // Returns whatever renameFile returns, and its exceptions pass through to the caller of
        // call.
        return viewModel.renameFile(source, destination);
    }
}
