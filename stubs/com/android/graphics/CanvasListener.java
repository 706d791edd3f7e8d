// Stand-in for the CanvasView drawing library (com.android.graphics), written for this app.
package com.android.graphics;

public interface CanvasListener {
    /** Called when the stroke history changes; the flag tells whether an undo is possible. */
    void onCanvasViewChanged(boolean canUndo);
}
