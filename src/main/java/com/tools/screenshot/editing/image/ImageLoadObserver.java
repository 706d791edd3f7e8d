/*
 * Watches an image-load result and, unless it is exactly true, shows a short failure toast and
 * finishes the activity; a true result does nothing.
 */
package com.tools.screenshot.editing.image;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.ToastUtils;

class ImageLoadObserver implements Observer<Boolean> {

    private final Activity activity;

    ImageLoadObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        handleLoadResult(aBoolean);
    }

    public void handleLoadResult(@Nullable Boolean loadSuccessful) {
        // A null emission counts as a failure too, so it also closes the screen.
        if (loadSuccessful == null || !loadSuccessful) {
            ToastUtils.showShortToast(activity, R.string.failed_to_load_image);
            this.activity.finish();
        }
    }
}
