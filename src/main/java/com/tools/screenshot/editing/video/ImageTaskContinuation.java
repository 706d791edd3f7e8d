package com.tools.screenshot.editing.video;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.Image;

import java.lang.ref.WeakReference;

/**
 * Hands the finished image task and the weakly held activity back to the presenter.
 */
final class ImageTaskContinuation implements Continuation<Image, Object> {
    private final MergeImagesActivityPresenter presenter;
    private final WeakReference<MergeItemsActivity> activityRef;

    ImageTaskContinuation(MergeImagesActivityPresenter presenter, WeakReference<MergeItemsActivity> activityRef) {
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public Object then(Task<Image> task) throws Exception {
        return presenter.onImageTaskComplete(activityRef, task);
    }
}
