package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;

/**
 * Forwards bitmap-ready and bitmap-changed updates. A null value reaches listenForLayout as null.
 */
final class ScaleObserver implements Observer<Boolean> {
    private final AbstractAutoScaleEditImageFragment fragment;

    ScaleObserver(AbstractAutoScaleEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean ready) {
        fragment.listenForLayout(ready);
    }
}
