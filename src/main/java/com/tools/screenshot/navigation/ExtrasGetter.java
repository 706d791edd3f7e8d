package com.tools.screenshot.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import bolts.Task;

/**
 * Reads what the app's intents carry; the writers put it under the keys named here.
 */
public class ExtrasGetter {
    public static final String EXTRA_IMAGE = "EXTRA_IMAGE";
    public static final String EXTRA_MERGED_IMAGE = "EXTRA_MERGED_IMAGE";
    public static final String EXTRA_MERGEABLE_IMAGES = "EXTRA_MERGEABLE_IMAGES";

    private final DomainModel domainModel;

    @Inject
    public ExtrasGetter(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    @Nullable
    public Image getImage(Intent intent) {
        return intent.getParcelableExtra(EXTRA_IMAGE);
    }

    @Nullable
    public Image getMergedImage(@Nullable Intent intent) {
        return intent == null ? null : (Image) intent.getParcelableExtra(EXTRA_MERGED_IMAGE);
    }

    @Nullable
    public Image[] getMergeableImages(Intent intent) {
        Parcelable[] parcelables = intent.getParcelableArrayExtra(EXTRA_MERGEABLE_IMAGES);
        if (parcelables == null) {
            return null;
        }
        Image[] images = new Image[parcelables.length];
        System.arraycopy(parcelables, 0, images, 0, parcelables.length);
        return images;
    }

    /**
     * Loads the image another app sent (its stream or data Uri); null when the intent has none.
     */
    @Nullable
    public Task<Image> getMergeableImage(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        final Uri imageUri = uri != null ? uri : intent.getData();
        if (imageUri == null) {
            return null;
        }
        return Task.callInBackground(new Callable<Image>() {
            @Override
            public Image call() {
                return domainModel.getImage(imageUri);
            }
        });
    }
}
