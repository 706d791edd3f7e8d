package com.tools.screenshot.helpers.video;

import android.net.Uri;

import com.tools.screenshot.domainmodel.DomainModel;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import app.doodle.common.bolts.ExceptionLoggerContinuation;
import bolts.Task;

public class VideoActionHandler {
    private final DomainModel domainModel;

    @Inject
    public VideoActionHandler(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    /**
     * Deletes the video in the background; the task's result says whether it was deleted.
     */
    public Task<Boolean> deleteAsync(final Uri videoUri) {
        return Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return domainModel.deleteVideo(videoUri);
            }
        }).continueWith(new ExceptionLoggerContinuation<Boolean>());
    }
}
