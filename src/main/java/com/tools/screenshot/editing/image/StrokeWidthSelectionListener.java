/*
 * Routes each int chosen through IntValueCallback, unchanged, to the draw fragment's
 * onSizeSelected.
 */
package com.tools.screenshot.editing.image;

final class StrokeWidthSelectionListener implements DrawOverEditImageFragment.IntValueCallback {
    private final DrawOverEditImageFragment fragment;

    StrokeWidthSelectionListener(DrawOverEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(int value) {
        this.fragment.onSizeSelected(value);
    }
}
