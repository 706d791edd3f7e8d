/*
 * Keeps the edited image and its working bitmap across activity recreation. Decode, save and scale
 * run as Bolts background tasks and report back through LiveData: ready after a decode, dirty
 * after edits and saves, bitmap-changed after updateBitmap, and scaled after a resize. The decode,
 * save, scale and recycle methods synchronize on the view model, so only one of them touches the
 * bitmap at a time. loadImage must have produced a bitmap before saveBitmap or scaleBitmap run,
 * since both throw when it is null. Background failures go to ExceptionLoggerContinuation rather
 * than back to the caller.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.doodle.common.bolts.ExceptionLoggerContinuation;
import app.doodle.common.utils.BitmapDecoder;

import bolts.Task;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.monetization.BillingViewModel;

import dagger.internal.Preconditions;

import javax.inject.Inject;

import timber.log.Timber;

public class EditViewModel extends BillingViewModel {
    private final MutableLiveData<Boolean> readyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dirtyLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> bitmapChangedLiveData = new MutableLiveData<>();
    /**
     * Decodes from a file path string, bounded by the sizes passed to loadImage.
     */
    private final BitmapDecoder<String> bitmapDecoder = new BitmapDecoder<>(
            FileBitmapDecodingStrategy.INSTANCE);
    private final DomainModel domainModel;
    @Nullable
    private Bitmap bitmap;
    /**
     * Null until loadImage runs; after a successful save it points at the saved image.
     */
    private Image image;
    /**
     * Created on the first getScaledLiveData call and reused after that.
     */
    private MutableLiveData<Boolean> scaledLiveData;

    @Inject
    EditViewModel(Context context, BillingHandler billingHandler, DomainModel domainModel) {
        super(context, billingHandler);
        this.domainModel = domainModel;
    }

    @Override
    protected void onCleared() {
        Timber.d("clear %s", EditViewModel.class.getSimpleName());
        // Off the main thread: it waits until no background decode, save or scale holds the bitmap.
        Task.callInBackground(() -> {
            recycleBitmap();
            return null;
        });
        super.onCleared();
    }

    LiveData<Boolean> getBitmapChangedLiveData() {
        return bitmapChangedLiveData;
    }

    LiveData<Boolean> getReadyLiveData() {
        return readyLiveData;
    }

    /**
     * Decodes only on the first call, so after a configuration change the retained bitmap is
     * reused. Later calls keep the first image; while its decode runs they wait for its result.
     */
    void loadImage(Image image, int maxWidth, int maxHeight) {
        if (this.image == null) {
            this.image = image;
            Task.callInBackground(() -> decodeImage(image, maxWidth, maxHeight))
                    .continueWith(new ExceptionLoggerContinuation());
        } else if (bitmap != null) {
            readyLiveData.setValue(true);
        }
    }

    /**
     * Runs on a background thread. The lock keeps a save, scale or recycle from reading the bitmap
     * while it is being set.
     */
    final synchronized Bitmap decodeImage(Image image, int maxWidth, int maxHeight) throws Exception {
        try {
            Preconditions.checkNotNull(image, "Must provide an image.");
            bitmap = bitmapDecoder.scale(image.getAbsolutePath(), maxWidth, maxHeight);
        } finally {
            // A decode that throws or gives no bitmap posts false, so the screen reports it.
            readyLiveData.postValue(bitmap != null);
        }
        return bitmap;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    LiveData<Boolean> getDirtyLiveData() {
        return dirtyLiveData;
    }

    void setBitmap(@Nullable Bitmap bitmap) {
        Timber.d("Setting bitmap=%s old bitmap=%s", bitmap, this.bitmap);
        // A null or identical bitmap leaves the field unchanged. A different one only replaces the
        // reference; the previous bitmap is not recycled here.
        if (bitmap == null || bitmap == this.bitmap) {
            Timber.d("setBitmap called with null bitmap");
            return;
        }
        this.bitmap = bitmap;
    }

    void saveInBackground(boolean replace) {
        Task.callInBackground(() -> saveBitmap(replace))
                .continueWith(new ExceptionLoggerContinuation());
    }

    final synchronized Image saveBitmap(boolean replace) throws Exception {
        if (bitmap == null) {
            throw new IllegalStateException("Bitmap must not be null.");
        }
        // DomainModel.save may return null, and then both the held image and the dirty state stay
        // as they were.
        Image image = domainModel.save(bitmap);
        if (image != null) {
            if (replace) {
                // The old image is captured before this.image is replaced, so the delete targets
                // the image that was open; the delete result is not awaited.
                Image oldImage = this.image;
                Task.callInBackground(() -> deleteImage(oldImage));
            }
            this.image = image;
            // Uses postValue because this runs off the main thread; observers receive false on the
            // main thread later.
            dirtyLiveData.postValue(false);
        }
        return image;
    }

    final Boolean deleteImage(Image image) throws Exception {
        return domainModel.delete(image);
    }

    Image getImage() {
        return image;
    }

    void markDirty() {
        // Uses setValue, so callers must be on the main thread.
        dirtyLiveData.setValue(true);
    }

    LiveData<Boolean> getScaledLiveData(int maxWidth, int maxHeight) {
        // The bounds from the first call win; later calls return the same LiveData without scaling
        // again.
        if (scaledLiveData == null) {
            scaledLiveData = new MutableLiveData<>();
            Task.callInBackground(() -> scaleBitmap(maxWidth, maxHeight))
                    .continueWith(new ExceptionLoggerContinuation());
        }
        return scaledLiveData;
    }

    /**
     * An image wider than the bounds' aspect fits the width; any other fits the height. Example:
     * 2000x1000 with max 1080x1920 gives aspect 2.0 and a size of 1080x540. 1000x2000 gives aspect
     * 0.5 and a size of 960x1920.
     */
    final synchronized Object scaleBitmap(int maxWidth, int maxHeight) throws Exception {
        if (bitmap == null) {
            throw new IllegalStateException("Bitmap must not be null.");
        }
        int height;
        int width;
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        Timber.d("aspectRatio=%f", aspectRatio);
        if (aspectRatio > (float) maxWidth / maxHeight) {
            width = maxWidth;
            height = Math.round(width / aspectRatio);
        } else {
            height = maxHeight;
            width = Math.round(aspectRatio * height);
        }
        Timber.d("final width=%d height=%d", width, height);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Timber.d("scaled bitmap width=%d height=%d", scaledBitmap.getWidth(), scaledBitmap.getHeight());
        // createScaledBitmap returns the source when the size already matches. In that case
        // nothing is posted and the scaled LiveData keeps no value.
        if (scaledBitmap != bitmap) {
            bitmap = scaledBitmap;
            scaledLiveData.postValue(true);
        }
        return null;
    }

    void updateBitmap(@NonNull Bitmap bitmap) {
        // Passing the bitmap already held sends no signal. A different one marks the image dirty
        // and signals bitmap-changed, both through setValue on the main thread.
        if (this.bitmap != bitmap) {
            setBitmap(bitmap);
            markDirty();
            bitmapChangedLiveData.setValue(true);
        }
    }

    /**
     * Called from onCleared, after any running decode, save or scale. After this, getBitmap
     * returns null.
     */
    private synchronized void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        Timber.d("bitmap is recycled");
    }
}
