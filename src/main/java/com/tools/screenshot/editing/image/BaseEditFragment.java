/*
 * Abstract base for edit tool fragments. Each subclass reports its current image through
 * getBitmap, which may be null.
 */
package com.tools.screenshot.editing.image;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * An edit tool's screen. getBitmap is the image as the tool shows it, its edits included; it is
 * handed to the view model when the tool is left or the image is saved.
 */
public abstract class BaseEditFragment extends Fragment {

    @Nullable
    abstract Bitmap getBitmap();
}
