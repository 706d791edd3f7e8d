/*
 * Decodes an image in two passes through a pluggable strategy: first the bounds, then the pixels,
 * at a power-of-two sample size chosen from those bounds.
 */
package app.doodle.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes images no larger than needed: the image is halved while the half still covers the
 * requested size.
 */
public class BitmapDecoder<T> {
    private final BitmapDecodingStrategy<T> strategy;

    public BitmapDecoder(BitmapDecodingStrategy<T> strategy) {
        this.strategy = strategy;
    }

    /**
     * The decoded image, sampled down by powers of two while both sides stay at least maxWidth x
     * maxHeight; null when the source cannot be decoded.
     */
    public Bitmap scale(T source, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        strategy.decode(source, options);
        int sampleSize = 1;
        // Example: a 4000x3000 image with limits 1000x700 tries 2 (2000x1500), then 4 (1000x750),
        // stops at 8 (500 wide) and keeps 4; unreadable bounds (zero or negative) keep 1.
        while (options.outWidth / (sampleSize * 2) >= maxWidth
                && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        // Without clearing this flag, the second decode would again return only bounds and no
        // pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return strategy.decode(source, options);
    }
}
