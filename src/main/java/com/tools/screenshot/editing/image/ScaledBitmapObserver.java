package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;

/**
 * Forwards scaled-bitmap updates. A null value reaches onBitmapReady as null.
 */
final class ScaledBitmapObserver implements Observer<Boolean> {
    private final AbstractAutoScaleEditImageFragment fragment;

    ScaledBitmapObserver(AbstractAutoScaleEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean ready) {
        fragment.onBitmapReady(ready);
    }
}
