/*
 * Watches the Boolean result of deleting the edited image and finishes EditActivity when the
 * result is true.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Closes the editor once its image is deleted; a failed delete leaves it open.
 */
final class DeleteImageObserver implements Observer<Boolean> {

    private final EditActivity activity;

    DeleteImageObserver(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Boolean deleted) {
        // A null value is treated like a failure, and the null check guards the unboxing.
        if (deleted != null && deleted) {
            activity.finish();
        }
    }
}
