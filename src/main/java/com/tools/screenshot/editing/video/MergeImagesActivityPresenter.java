/*
 * Drives a screen that gathers images into a list to be merged. Items come from a saved Bundle,
 * from intent extras, or from a media picker, and picked images are looked up in a background
 * Bolts task whose result is handled on the UI thread. A merge starts a preview activity for
 * result, and a successful preview result is passed on to this activity's caller. init must run
 * first: it injects domainModel, imagePicker and extrasGetter and registers this presenter as the
 * picker's listener, and the picking, loading and restore paths depend on those fields. The view
 * is always read through viewRef.get(), and the activity is held weakly during loads, so a screen
 * that has gone away simply drops late results.
 */
package com.tools.screenshot.editing.video;

import ab.utils.CollectionUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Menu;

import bolts.Task;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.picker.MediaPicker;
import com.tools.screenshot.utils.ArrayUtils;
import com.tools.screenshot.viewer.views.EmptyListView;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class MergeImagesActivityPresenter extends ViewPresenter implements MediaPicker.PickListener {

    @Inject
    DomainModel domainModel;
    @Inject
    @Named("IMAGE")
    MediaPicker imagePicker;
    @Inject
    ExtrasGetter extrasGetter;

    MergeImagesActivityPresenter(final MergeItemsView view, Analytics analytics) {
        super(view, analytics);
    }

    /**
     * handleActivityResult offers every result to the picker first, and checks for this code only
     * when the picker declines the result.
     */
    private static final int REQUEST_CODE_PREVIEW_MERGE = 21321;
    /**
     * Bundle key for the Parcelable array of images that saveInstanceState writes and
     * getImagesFromBundle reads.
     */
    private static final String EXTRA_IMAGES = "EXTRA_IMAGES";

    @Override
    public void onMediaPicked(@Nullable Uri uri) {
        // A cancelled pick arrives as null and is ignored; nothing happens if the view is already
        // gone.
        if (uri != null) {
            final MergeItemsView view = viewRef.get();
            if (view != null) {
                view.loadItem(uri);
            }
        }
    }

    /**
     * Only ImageMergeableItem entries are saved, converted to their Image. If there are none,
     * nothing is written, so restore later sees a non-null bundle without images, logs an error
     * and does not fall back to the intent.
     */
    @Override
    public void saveInstanceState(@Nullable Bundle outState, FastItemAdapter<MergeableItem> adapter) {
        if (outState == null) {
            Timber.e("outState or adapter is null");
        } else {
            List<MergeableItem> adapterItems = adapter.getAdapterItems();
            List<Image> images = CollectionUtils.filterAndConvert(adapterItems, ImageItemPredicate.INSTANCE, ImageItemToImageFunction.INSTANCE);

            if (CollectionUtils.isEmpty(images)) {
                Timber.d("nothing to put in save instance state");
            } else {
                final Image[] imagesToPut = images.toArray(new Image[images.size()]);
                outState.putParcelableArray(EXTRA_IMAGES, imagesToPut);
                // Adapter state goes into the same bundle so that restore can reapply it after
                // re-adding the items.
                adapter.saveInstanceState(outState);
            }
        }
    }

    /**
     * Valid only for ImageMergeableItem; any other subtype throws ClassCastException, so items
     * must be filtered with an image check first.
     */
    static final Image toImage(MergeableItem item) {
        return ((ImageMergeableItem) item).getImage();
    }

    static final boolean isImageItem(MergeableItem item) {
        return item instanceof ImageMergeableItem;
    }

    /**
     * A saved bundle takes priority over the intent. Without a bundle, an image array in the
     * intent is added directly. Otherwise, a single image task from the intent is awaited, and if
     * there is no such task, only an error is logged.
     */
    @Override
    public void restore(final MergeItemsActivity activity, @Nullable Bundle savedInstanceState, final FastItemAdapter<MergeableItem> adapter, EmptyListView emptyListView) {
        if (savedInstanceState != null) {
            final Image[] images = getImagesFromBundle(savedInstanceState);
            if (images == null || images.length <= 0) {
                Timber.e("saved bundle is non null but could not find images'");
            } else {
                for (final Image image : images) {
                    adapter.add(new ImageMergeableItem(activity, image));
                }

                // Called after the items are back in the adapter, so the saved adapter state has
                // items to apply to.
                adapter.withSavedInstanceState(savedInstanceState);
                emptyListView.update();
            }
        } else {
            final Intent intent = activity.getIntent();
            final Image[] images = extrasGetter.getMergeableImages(intent);
            if (ArrayUtils.isEmpty(images)) {
                // When the intent carries no image array, it may instead supply one image as a
                // pending Task.
                Task<Image> loadImageTask = extrasGetter.getMergeableImage(intent);
                if (loadImageTask != null) {
                    observeImageTask(activity, loadImageTask);
                } else {
                    Timber.e("no images or image was specified");
                }
            } else {
                final MergeItemsView view = viewRef.get();
                for (final Image image : images) {
                    view.addNewItem(new ImageMergeableItem(activity, image));
                }
            }
        }
    }

    @Override
    public void addNewItem(Activity activity, CoordinatorLayout coordinatorLayout) {
        // Picking launches another app, so when no app can handle the request, a snackbar is shown
        // instead of the exception propagating.
        try {
            imagePicker.pick(activity);
        } catch (ActivityNotFoundException ex) {
            Timber.e(ex);
            Snackbar.make(coordinatorLayout, R.string.no_suitable_app_found, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setupMenu(MergeItemsActivity activity, Menu menu, FastItemAdapter<MergeableItem> adapter) {
        final int count = adapter.getItemCount();
        // At least two items are needed for a merge, so the action is hidden at 0 or 1 items.
        menu.findItem(R.id.merge_images).setVisible(count >= 2);
    }

    @Override
    public boolean onClick(Activity activity, MergeableItem item) {
        Timber.d("mergeable image clicked");
        // Clicks are only logged; returning true reports them as consumed.
        return true;
    }

    @Override
    public boolean handleActivityResult(MergeItemsActivity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // Starts true so that a result the picker consumed counts as handled; it becomes false
        // only for a request code that neither the picker nor the switch recognises.
        boolean processedResult = true;
        final boolean imageResultHandled = imagePicker.handleActivityResult(requestCode, resultCode, data);
        if (!imageResultHandled) {
            switch (requestCode) {
                case REQUEST_CODE_PREVIEW_MERGE:
                    // A successful preview passes its data up to this activity's caller and closes
                    // the screen; a cancel or missing data keeps the list open.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    } else {
                        Timber.d("merge preview resultCode=%d, data=%s", resultCode, data);
                    }
                    break;
                default:
                    processedResult = false;
            }
        }
        return processedResult;
    }

    @Override
    public void init(AppComponent component) {
        // Must come before setPickListener, which uses the injected imagePicker.
        component.inject(this);
        imagePicker.setPickListener(this);
    }

    final Image loadImage(Uri uri) throws Exception {
        return domainModel.getImage(uri);
    }

    @Override
    public void loadItem(final MergeItemsActivity activity, Uri uri) {
        // The lookup runs on Bolts' background executor; observeImageTask attaches the UI-thread
        // handling of its result.
        Task<Image> task = Task.callInBackground(new LoadImageCallable(this, uri));
        observeImageTask(activity, task);
    }

    @Override
    public void mergeImages(Activity activity, FastItemAdapter<MergeableItem> itemAdapter, boolean horizontally) {
        List<MergeableItem> items = itemAdapter.getAdapterItems();
        final boolean canStart = !CollectionUtils.isEmpty(items);
        if (canStart) {
            final String[] imagePaths = CollectionUtils.convertToArray(items, FilePathConverter.INSTANCE, StringArrayFactory.INSTANCE);
            Intent previewIntent;
            if (horizontally) {
                previewIntent = MergedImagesPreviewActivity.intentStartHorizontally(activity, imagePaths);
            } else {
                previewIntent = MergedImagesPreviewActivity.intentStart(activity, imagePaths);
            }

            // The preview's outcome comes back through handleActivityResult under
            // REQUEST_CODE_PREVIEW_MERGE.
            activity.startActivityForResult(previewIntent, REQUEST_CODE_PREVIEW_MERGE);
        } else {
            Timber.d("nothing to merge");
        }
    }

    static final String getFilePath(MergeableItem item) {
        return item.getFile().getAbsolutePath();
    }

    static final String[] newStringArray(int length) {
        return new String[length];
    }

    private void observeImageTask(final MergeItemsActivity activity, Task<Image> task) {
        // Held weakly so a pending load does not keep a finished activity alive; the continuation
        // runs on the UI thread, where views may be touched.
        WeakReference<MergeItemsActivity> activityRef = new WeakReference<>(activity);
        ImageTaskContinuation continuation = new ImageTaskContinuation(this, activityRef);
        task.continueWith(continuation, Task.UI_THREAD_EXECUTOR);
    }

    final Object onImageTaskComplete(WeakReference<MergeItemsActivity> activityRef, Task<Image> task) throws Exception {
        final boolean isCompleted = task.isCompleted();
        // In Bolts, a faulted or cancelled task is also completed but its getResult is null, so
        // load errors end up in the failure message below.
        final Image image = isCompleted ? task.getResult() : null;

        final MergeItemsView view = viewRef.get();
        // If the view or the activity has gone, the result is dropped; only the missing-activity
        // case is logged.
        if (view != null) {
            final MergeItemsActivity activity = activityRef.get();
            if (activity != null) {
                if (image == null) {
                    view.showLoadingItemFailedMessage(activity.getString(R.string.failed_to_load_image));
                } else {
                    view.addNewItem(new ImageMergeableItem(activity, image));
                }
            } else {
                Timber.d("activity got GC'ed");
            }
        }

        return null;
    }

    @Nullable
    private Image[] getImagesFromBundle(Bundle savedInstanceState) {
        // Gives null, not an empty array, when the key is absent or its array is empty; the caller
        // treats both alike.
        Image[] images = null;
        if (savedInstanceState != null) {
            final Parcelable[] imagesParcelables = savedInstanceState.getParcelableArray(EXTRA_IMAGES);
            if (imagesParcelables != null && imagesParcelables.length > 0) {
                images = new Image[imagesParcelables.length];
                for (int i = 0; i < imagesParcelables.length; i++) {
                    // The array comes back typed as Parcelable[], so it cannot be cast to Image[]
                    // as a whole; each element is cast instead.
                    images[i] = (Image) imagesParcelables[i];
                }
            }
        }

        return images;
    }
}
