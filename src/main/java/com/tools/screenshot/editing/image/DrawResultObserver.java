/*
 * Forwards each observed Boolean to the draw fragment's onBitmapReady, together with the view
 * model fixed at construction, so the fragment receives both.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;

final class DrawResultObserver implements Observer<Boolean> {

    private final DrawOverEditImageFragment fragment;
    private final EditViewModel viewModel;

    DrawResultObserver(DrawOverEditImageFragment fragment, EditViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        this.fragment.onBitmapReady(viewModel, aBoolean);
    }
}
