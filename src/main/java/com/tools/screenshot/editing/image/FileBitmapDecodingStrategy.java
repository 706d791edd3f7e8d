/*
 * Supplies a BitmapDecodingStrategy for String file paths by passing the path and options to
 * BitmapFactory.decodeFile, so callers control scaling and sampling through the options.
 */
package com.tools.screenshot.editing.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.doodle.common.utils.BitmapDecodingStrategy;

/**
 * Stateless singleton that decodes from a file path.
 */
final class FileBitmapDecodingStrategy implements BitmapDecodingStrategy<String> {

    static final BitmapDecodingStrategy<String> INSTANCE = new FileBitmapDecodingStrategy();

    private FileBitmapDecodingStrategy() {

    }

    @Override
    public Bitmap decode(String path, BitmapFactory.Options options) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }
}
