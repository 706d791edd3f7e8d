/*
 * Wraps one content-picking round trip. pick starts the system chooser for the MIME type under
 * this picker's request code, and the host activity must pass every onActivityResult call to
 * handleActivityResult, which recognises that code.
 */
package com.tools.screenshot.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * Lets the user pick one item of a MIME type from another app and hands its Uri to the listener.
 */
public class MediaPicker {

    public interface PickListener {
        void onMediaPicked(@Nullable Uri uri);
    }

    private final String mimeType;
    private final int requestCode;
    /**
     * While this is unset, results are still claimed but dropped.
     */
    private PickListener pickListener;

    public MediaPicker(String mimeType, int requestCode) {
        this.mimeType = mimeType;
        this.requestCode = requestCode;
    }

    public void setPickListener(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    /**
     * Throws ActivityNotFoundException when no app can pick.
     */
    public void pick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns whether the result was this picker's; a picked Uri goes to the listener.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        // A cancelled pick, or any other non-OK result, is consumed with true but never reaches
        // the listener.
        if (resultCode == Activity.RESULT_OK && pickListener != null) {
            // When the result carries no data, the listener gets null instead of the call
            // throwing.
            pickListener.onMediaPicked(data == null ? null : data.getData());
        }
        return true;
    }
}
