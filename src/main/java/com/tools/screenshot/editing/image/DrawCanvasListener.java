/*
 * Sends each canvas-change callback, with its flag saying whether undo is now possible, straight
 * to the draw fragment's refreshCanvas.
 */
package com.tools.screenshot.editing.image;

import com.android.graphics.CanvasListener;

final class DrawCanvasListener implements CanvasListener {
    private final DrawOverEditImageFragment fragment;

    DrawCanvasListener(DrawOverEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCanvasViewChanged(boolean canUndo) {
        this.fragment.refreshCanvas(canUndo);
    }
}
