/*
 * Returns a drawable resource tinted with a single colour.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * The drawable tinted with the colour; other users of the same resource keep theirs.
     */
    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        // mutate gives this drawable its own state before tinting, and wrap lets setTint work on
        // older platform versions; an unknown resource id makes getDrawable throw.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
