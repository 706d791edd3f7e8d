/*
 * Detaches a global layout listener from a view's current tree observer, using the method name
 * added in API 16.
 */
package app.doodle.common.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
