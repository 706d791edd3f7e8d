package com.tools.screenshot.editing.image;

/**
 * Routes a selected int value to the fragment's onOpacitySelected.
 */
final class OpacitySelectionListener implements DrawOverEditImageFragment.IntValueCallback {
    private final DrawOverEditImageFragment fragment;

    OpacitySelectionListener(DrawOverEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(int value) {
        this.fragment.onOpacitySelected(value);
    }
}
