/*
 * Binds a video row holder's frame, duration, size, time and progress bar to views looked up by id
 * in the row, and clears them again in unbind. The binding keeps the holder until unbind and then
 * drops it, so unbind can run only once per binding. Field order matches in both places.
 */
package com.tools.screenshot.viewer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds VideoItem.VideoItemViewHolder's views. unbind clears them.
 */
public class VideoItem$VideoItemViewHolder_ViewBinding implements Unbinder {
    private VideoItem.VideoItemViewHolder target;

    @UiThread
    public VideoItem$VideoItemViewHolder_ViewBinding(VideoItem.VideoItemViewHolder target, View source) {
        this.target = target;
        // Each lookup needs the view to exist with the given type; the quoted name appears in the
        // error when it does not.
        target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", ImageView.class);
        target.videoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'videoDuration'", TextView.class);
        target.videoSize = Utils.findRequiredViewAsType(source, R.id.video_size, "field 'videoSize'", TextView.class);
        target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoItem.VideoItemViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so the binding no longer holds the
        // holder even if a later step fails.
        this.target = null;

        target.videoFrame = null;
        target.videoDuration = null;
        target.videoSize = null;
        target.videoTime = null;
        target.progressBar = null;
    }
}
