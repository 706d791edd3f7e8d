/*
 * Passes each Boolean the observed LiveData emits, unchanged, to the crop fragment's showBitmap.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;

final class CropResultObserver implements Observer<Boolean> {

    private final CropFragment fragment;

    CropResultObserver(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        this.fragment.showBitmap(aBoolean);
    }
}
