/*
 * Abstracts where the pixels come from, so BitmapDecoder's sampling works for any source type T.
 */
package app.doodle.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a bitmap from a source with the given options (bounds only when the options ask so).
 */
public interface BitmapDecodingStrategy<T> {
    Bitmap decode(T source, BitmapFactory.Options options);
}
