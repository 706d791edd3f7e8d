/*
 * Connects an images screen to the domain model: it opens a picked image, adds a merged image,
 * deletes or favourites selected images, builds loaders for a folder or for the favourites, and
 * gives sort comparators to a SortMenuPresenter. The view is held only through a WeakReference,
 * and each use checks it for null, so a destroyed view simply stops receiving updates. The @Inject
 * fields are filled after construction, and init must run before pickImage or the sort menu is
 * used, because it sets the pick intent and registers this presenter as the comparator provider.
 * Request codes 1 and 2, sent by pickImage and mergeImages, are matched by the two branches of
 * onActivityResult.
 */
package com.tools.screenshot.viewer.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.app.Fragment;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.adapters.ImageItem;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.SortMenuPresenter;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.views.ImagesFragmentView;
import com.tools.screenshot.views.LoadImagesView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

public class ImagesFragmentPresenter implements SortMenuPresenter.ComparatorProvider<IItem>, LoadImagesView {

    /**
     * Turns a picked Uri into an Image on a background thread, showing the view's loading state
     * before and hiding it after; it shares the presenter's WeakReference instead of holding the
     * view, so a pending task does not keep the view alive.
     */
    private static class ImageLoadTask extends AsyncTask<Uri, Void, Image> {

        private final WeakReference<ImagesFragmentView> viewRef;
        private final DomainModel domainModel;

        ImageLoadTask(WeakReference<ImagesFragmentView> viewRef, DomainModel domainModel) {
            this.viewRef = viewRef;
            this.domainModel = domainModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (viewRef.get() != null) {
                viewRef.get().showLoading();
            }
        }

        @Nullable
        @Override
        protected Image doInBackground(Uri... uris) {
            return loadImage(uris);
        }

        @Nullable
        protected Image loadImage(Uri... uris) {
            @Nullable final Image image = domainModel.getImage(uris[0]);
            if (image != null) {
                // an image whose folder has no images is not opened
                if (domainModel.getImages(image.getParent()).isEmpty()) {
                    return null;
                }
            }

            return image;
        }

        @Override
        protected void onPostExecute(@Nullable Image image) {
            onImageLoaded(image);
        }

        /**
         * Loading is hidden even when the image is null, so a failed lookup still clears the
         * indicator; only a non-null image is opened.
         */
        protected void onImageLoaded(@Nullable Image image) {
            super.onPostExecute(image);
            if (viewRef.get() != null) {
                viewRef.get().hideLoading();
                if (image != null) {
                    viewRef.get().openImage(image);
                }
            }
        }
    }

    /**
     * Weak so that the presenter, which lives as long as its caller keeps it, does not keep the
     * fragment's view alive.
     */
    @NonNull
    private final WeakReference<ImagesFragmentView> viewRef;
    private final Analytics analytics;
    /**
     * Created in the constructor, given this presenter as its comparator provider in init, and
     * released in onDestroy.
     */
    @NonNull
    final SortMenuPresenter<IItem> sortMenuPresenter;
    /**
     * Stays null until the members injector runs; package-private so that the injector in this
     * package can assign it.
     */
    @Inject
    DomainModel domainModel;
    @Inject
    ImageActionHandler imageActionHandler;
    @Inject
    Navigator navigator;
    @Inject
    ExtrasGetter extrasGetter;
    @Inject
    IntentFactory intentFactory;
    /**
     * if null there is no intent that can be used to pick an image
     */
    @Nullable
    private Intent pickImageIntent;

    ImagesFragmentPresenter(ImagesFragmentView view, Analytics analytics) {
        this.viewRef = new WeakReference<>(view);
        this.analytics = analytics;
        sortMenuPresenter = new SortMenuPresenter<>(this.analytics);
    }

    @Override
    public void showImages(@NonNull @Size(min = 1) List<Image> images) {
        ImagesFragmentView view = viewRef.get();
        if (view != null) {
            view.openImage(images.get(0));
        }
    }

    @Override
    public void showNoImagesView() {
    }

    @Override
    public void showLoading() {
        ImagesFragmentView view = viewRef.get();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        ImagesFragmentView view = viewRef.get();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public Comparator<IItem> sortByName() {
        return ImageItem.SORT_BY_NAME_ASC;
    }

    @Override
    public Comparator<IItem> sortBySize() {
        return ImageItem.SORT_BY_SIZE_ASC;
    }

    @Override
    public Comparator<IItem> sortByTime() {
        return ImageItem.SORT_BY_TIME_ASC;
    }

    /**
     * Returns true for request codes 1 and 2 so the caller knows the result was consumed, and
     * false for any other code; the pick branch does not check resultCode and acts on any non-null
     * data Uri.
     */
    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 1:
                @Nullable final Uri imageUri = (data != null ? data.getData() : null);
                if (imageUri != null) {
                    // A new task is made for each result, since an AsyncTask instance can be
                    // executed only once.
                    new ImageLoadTask(viewRef, domainModel).execute(imageUri);
                } else {
                    Timber.d("picked image uri is null");
                }
                return true;
            case 2:
                // Only an OK merge result is used; the merged image read from the extras is added
                // to the view as a new ImageItem.
                if (resultCode == Activity.RESULT_OK) {
                    @Nullable final Image mergedImage = extrasGetter.getMergedImage(data);
                    if (mergedImage != null && viewRef.get() != null) {
                        viewRef.get().addNewItem(new ImageItem(mergedImage));
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The pick intent may come back null, which hasPickImageIntent then reports.
     */
    void init(@NonNull Context context) {
        pickImageIntent = IntentUtils.intentPickImage(context);
        sortMenuPresenter.setProvider(this);
    }

    /**
     * The loader's source lists the model's images under the folder's absolute path and wraps each
     * in an ImageItem; the fragment's activity serves as the loader's context.
     */
    ImagesLoader<Image> createFolderLoader(Fragment fragment, final File file) {
        return new ImagesLoader<>(
                fragment.getActivity(),
                new ImagesLoader.ImageSource<Image>() {
                    @Override
                    public List<Image> load() {
                        return domainModel.getImages(file.getAbsolutePath());
                    }

                    @Override
                    public IItem createItem(Image image) {
                        return new ImageItem(image);
                    }
                }
        );
    }

    /**
     * Same as the folder loader, except the source is the model's favourites list.
     */
    ImagesLoader<Image> createFavoritesLoader(Fragment fragment) {
        return new ImagesLoader<>(
                fragment.getActivity(),
                new ImagesLoader.ImageSource<Image>() {
                    @Override
                    public List<Image> load() {
                        return domainModel.getFavorites();
                    }

                    @Override
                    public IItem createItem(Image image) {
                        return new ImageItem(image);
                    }
                }
        );
    }

    boolean hasPickImageIntent() {
        return pickImageIntent != null;
    }

    /**
     * Request code 1 sends the result to the pick branch of onActivityResult; pickImageIntent
     * stays null until init runs.
     */
    void pickImage(@NonNull Fragment fragment) {
        fragment.startActivityForResult(pickImageIntent, 1);
        analytics.logEvent("pick", "image");
    }

    /**
     * A null adapter is ignored.
     */
    void closeActionMode(@Nullable ImagesAdapter imagesAdapter) {
        if (imagesAdapter != null) {
            imagesAdapter.finishActionMode();
        }
    }

    void onDestroy() {
        sortMenuPresenter.destroy();
    }

    /**
     * The view drops the same collection right after the delete call returns.
     */
    void deleteImages(@NonNull @Size(min = 1) Collection<Image> images) {
        imageActionHandler.delete(images);
        ImagesFragmentView view = viewRef.get();
        if (view != null) {
            view.remove(images);
        }
    }

    void addToFavorites(@NonNull @Size(min = 1) Collection<Image> images) {
        // A new single-thread executor is created on every call, so the work runs off the calling
        // thread; it is shut down at once, so its thread ends when the work is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The runnable gets this presenter and the images and runs on the executor's single
        // thread.
        executor.execute(new ImagesPresenterAddRunnable(this, images));
        executor.shutdown();
    }

    final void markFavorites(@NonNull @Size(min = 1) Collection<Image> images) {
        domainModel.markFavorite(images);
    }

    /**
     * Mirrors addToFavorites: a one-shot single-thread executor runs the remove runnable.
     */
    void removeFromFavorites(@NonNull @Size(min = 1) Collection<Image> images) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ImagesPresenterRemoveRunnable(this, images));
        executor.shutdown();
    }

    final void unmarkFavorites(@NonNull @Size(min = 1) Collection<Image> images) {
        domainModel.unmarkFavorite(images);
    }

    void mergeImages(Fragment fragment, Collection<Image> images) {
        // The collection is copied into an array sized to it; request code 2 sends the result to
        // the merge branch of onActivityResult.
        navigator.mergeImages(fragment, images.toArray(new Image[images.size()]), 2);
        analytics.logEvent("merge", "image");
    }

    /**
     * The caller picks the request code; onActivityResult acts on it only if it is 1 or 2.
     */
    void viewFolder(Image selectedImage, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(
                intentFactory.viewFolder(selectedImage.getAbsolutePath()),
                requestCode
        );
    }
}
