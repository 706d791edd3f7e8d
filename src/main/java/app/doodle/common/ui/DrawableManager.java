/*
 * Produces drawables from resource IDs, tinted with one color: either white or a color resource
 * resolved through the held context. Both public getters load the resource with ContextCompat and
 * pass it to tintDrawable, which mutates, wraps and tints it, so the returned drawable carries its
 * own tint state.
 */
package app.doodle.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableManager {

    private final Context context;

    public DrawableManager(Context context) {
        this.context = context;
    }

    @WorkerThread
    public Drawable getWhite(@DrawableRes int drawableRes) {
        return tintDrawable(ContextCompat.getDrawable(context, drawableRes), Color.WHITE);
    }

    @WorkerThread
    public Drawable getColored(@DrawableRes int drawableRes, @ColorRes int primaryColorRes) {
        return tintDrawable(ContextCompat.getDrawable(context, drawableRes), ContextCompat.getColor(context, primaryColorRes));
    }

    @NonNull
    private Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int color) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. Wrapping lets DrawableCompat apply the tint on
        // older platforms.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        // SRC_IN keeps the image's alpha shape and replaces its colors with the tint, so a
        // multi-colored icon becomes a flat silhouette in that one color.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
