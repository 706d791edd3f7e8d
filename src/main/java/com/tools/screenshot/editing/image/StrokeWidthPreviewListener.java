package com.tools.screenshot.editing.image;

/**
 * Routes a selected int value to the fragment's onOpacitySelected, not onSizeSelected.
 */
final class StrokeWidthPreviewListener implements DrawOverEditImageFragment.IntValueCallback {
    private final DrawOverEditImageFragment fragment;

    StrokeWidthPreviewListener(DrawOverEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(int value) {
        this.fragment.onOpacitySelected(value);
    }
}
