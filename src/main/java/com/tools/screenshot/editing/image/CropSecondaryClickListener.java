package com.tools.screenshot.editing.image;

import android.view.View;

/**
 * Forwards the secondary button click to the fragment's rotate handler.
 */
final class CropSecondaryClickListener implements View.OnClickListener {

    private final CropFragment fragment;

    CropSecondaryClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRotateClick(view);
    }
}
