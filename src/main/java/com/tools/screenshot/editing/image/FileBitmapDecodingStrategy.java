package com.tools.screenshot.editing.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.doodle.common.utils.BitmapDecodingStrategy;

/**
 * Stateless singleton that decodes from a file path; callers must pass a String, or the cast
 * throws ClassCastException.
 */
final class FileBitmapDecodingStrategy implements BitmapDecodingStrategy {

    static final BitmapDecodingStrategy INSTANCE = new FileBitmapDecodingStrategy();

    private FileBitmapDecodingStrategy() {

    }

    @Override
    public Bitmap decode(Object objectPath, BitmapFactory.Options options) {
        final String path = (String) objectPath;
        return BitmapFactory.decodeFile(path, options);
    }
}
