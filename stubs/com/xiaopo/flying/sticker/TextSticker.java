// Stand-in for the flying sticker library (com.xiaopo.flying.sticker), written for this app.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

/** Text, one line per '\n', measured with its current paint. */
public class TextSticker extends Sticker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float defaultSize;
    private final float maxWidth;
    private String[] lines = {""};

    public TextSticker(Context context) {
        defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                context.getResources().getDisplayMetrics());
        maxWidth = context.getResources().getDisplayMetrics().widthPixels * 0.9f;
        paint.setTextSize(defaultSize);
        paint.setColor(Color.BLACK);
    }

    public TextSticker setText(String text) {
        lines = text.split("\n", -1);
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    /** Shrinks the text from its default size until its widest line fits 90% of the screen width. */
    public TextSticker resizeText() {
        paint.setTextSize(defaultSize);
        float width = getWidth();
        if (width > maxWidth) {
            // This is one proportional shrink: with a 900 px limit, a 1200 px line is drawn at
            // 0.75 of the default size. The library instead fits the text into its drawable's
            // bounds.
            paint.setTextSize(defaultSize * maxWidth / width);
        }
        return this;
    }

    @Override
    float getWidth() {
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        return width;
    }

    @Override
    float getHeight() {
        return lines.length * paint.getFontSpacing();
    }

    @Override
    void draw(Canvas canvas) {
        float baseline = -paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, 0, baseline, paint);
            baseline += paint.getFontSpacing();
        }
    }
}
