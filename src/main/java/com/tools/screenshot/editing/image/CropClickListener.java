/*
 * Routes every click to CropFragment.onCropClick along with the clicked view, so the handler can
 * tell buttons apart.
 */
package com.tools.screenshot.editing.image;

import android.view.View;

/**
 * Forwards the click, with the clicked view, to the fragment's crop handler.
 */
final class CropClickListener implements View.OnClickListener {

    private final CropFragment fragment;

    CropClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCropClick(view);
    }
}
