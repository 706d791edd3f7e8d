package com.tools.screenshot.editing.image;

import android.view.View;

/**
 * Forwards the rotate button click to the fragment's rotate handler.
 */
final class RotateClickListener implements View.OnClickListener {

    private final CropFragment fragment;

    RotateClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRotateClick(view);
    }
}
