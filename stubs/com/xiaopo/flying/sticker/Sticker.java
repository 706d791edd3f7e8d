// Stand-in for the flying sticker library (com.xiaopo.flying.sticker), written for this app.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

/** Something StickerView shows over its content, placed by the position of its top-left corner. */
public abstract class Sticker {

    float x;
    float y;

    /**
     * These are package-private here, unlike the library's public abstract size and draw methods,
     * so only classes in this package can extend this stub's Sticker.
     */
    abstract float getWidth();

    abstract float getHeight();

    /** Draws the sticker with its top-left corner at (0, 0). */
    abstract void draw(Canvas canvas);

    final void drawAtPosition(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restore();
    }

    final boolean contains(float px, float py) {
        return px >= x && px <= x + getWidth() && py >= y && py <= y + getHeight();
    }
}
