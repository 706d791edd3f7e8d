package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;

/**
 * Forwards scaled-bitmap updates. A null value reaches listenForLayout as null.
 */
final class ScaleObserver implements Observer {
    private final AbstractAutoScaleEditImageFragment fragment;

    ScaleObserver(AbstractAutoScaleEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        fragment.listenForLayout((Boolean) o);
    }
}
