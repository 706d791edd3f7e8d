/*
 * Loads the bundled Roboto typefaces from the app's assets folder by path.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The Roboto fonts shipped in the app's assets.
 */
public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    public static Typeface getRobotoBold(Context context) {
        // Nothing is cached here, so each call creates a new Typeface from the asset file.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
    }

    public static Typeface getRobotoRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }
}
