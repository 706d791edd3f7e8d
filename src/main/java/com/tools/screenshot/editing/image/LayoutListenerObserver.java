package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;

/**
 * Forwards bitmap-ready updates. A null value reaches onBitmapReady as null.
 */
final class LayoutListenerObserver implements Observer {
    private final AbstractAutoScaleEditImageFragment fragment;

    LayoutListenerObserver(AbstractAutoScaleEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        fragment.onBitmapReady((Boolean) o);
    }
}
