/*
 * Does the videos screen's work away from the view: listing, sharing, renaming and deleting.
 * Listing and renaming run on bolts background threads. Delete uses the task from
 * videoActionHandler. Every result is delivered on Task.UI_THREAD_EXECUTOR and reaches
 * VideosFragment only while it is still added. It also gives the sort menu its comparators from
 * VideoItem.
 */
package com.tools.screenshot.viewer.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.IntentUtils;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs the videos screen's file work in the background and hands each result to the fragment on
 * the main thread. The fragment is held weakly and gets nothing once it is gone.
 */
public class VideosFragmentPresenter implements SortMenuPresenter.ComparatorProvider<IItem> {
    private final WeakReference<VideosFragment> viewRef;
    private final Context context;
    private final AppComponent component;
    private final ScreenshotSettings screenshotSettings;

    VideosFragmentPresenter(VideosFragment view, Context context) {
        this.viewRef = new WeakReference<>(view);
        // Keeps the application context, so the presenter holds no reference to the screen through
        // its context.
        this.context = context.getApplicationContext();
        this.component = AppComponentFactory.create(context);
        this.screenshotSettings = new ScreenshotSettings(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Lists the videos of the screenshot output directory, as the setting names it now.
     */
    void loadVideos() {
        // The directory is read on the calling thread before the work starts, so a later change of
        // the setting does not affect this load.
        final String directory = screenshotSettings.outputDirectory().getAbsolutePath();
        Task.callInBackground(new Callable<List<Video>>() {
            @Override
            public List<Video> call() {
                return component.domainModel().getVideos(directory);
            }
        }).continueWith(new Continuation<List<Video>, Object>() {
            @Override
            public Object then(Task<List<Video>> task) {
                VideosFragment view = viewRef.get();
                // A fragment that was collected or detached while the task ran gets no result.
                if (view != null && view.isAdded()) {
                    view.showVideos(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    Intent share(Video video) {
        Uri uri;
        try {
            uri = component.imageUriCommand().execute(video.getFile());
        } catch (Exception e) {
            uri = Uri.fromFile(video.getFile());
        }
        return IntentUtils.getShareVideoIntent(context, uri, null);
    }

    /**
     * A null destination marks the task as a delete in onVideoTaskCompleted and onVideoChanged.
     */
    void delete(Video video) {
        component.videoActionHandler().deleteAsync(Uri.fromFile(video.getFile()))
                .continueWith(new VideosPresenterContinuation(this, video, null), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Moves the video's file to the destination's file.
     */
    void rename(final Video video, final Video destination) {
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // true is returned only when moveVideo does not throw; a throw faults the task,
                // its result is null, and the rename counts as failed.
                component.domainModel().moveVideo(video, destination);
                return true;
            }
        }).continueWith(new VideosPresenterContinuation(this, video, destination), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * A delete (no destination) or a rename of the video ended; only a true result counts as done.
     */
    Object onVideoTaskCompleted(Video video, @Nullable Video destination, Task task) {
        VideosFragment view = viewRef.get();
        if (view != null && view.isAdded()) {
            // Boolean.TRUE.equals also turns a null or non-Boolean result into false instead of
            // throwing.
            view.onVideoChanged(video, destination, Boolean.TRUE.equals(task.getResult()));
        }
        return null;
    }

    @Override
    public Comparator<IItem> sortByName() {
        return VideoItem.BY_NAME;
    }

    @Override
    public Comparator<IItem> sortBySize() {
        return VideoItem.BY_SIZE;
    }

    @Override
    public Comparator<IItem> sortByTime() {
        return VideoItem.BY_LAST_MODIFIED;
    }
}
