/*
 * Binds CropFragment's cropImageView field to the image_view view of its layout and clears the
 * field again on unbind. The constructor needs the inflated layout, and unbind may run only once.
 */
package com.tools.screenshot.editing.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.tools.screenshot.R;

public class CropFragment_ViewBinding implements Unbinder {
  private CropFragment target;

  @UiThread
  public CropFragment_ViewBinding(CropFragment target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a CropImageView, naming the field in the message.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
  }
}
