package com.tools.screenshot.editing.image;

import android.content.DialogInterface;

/**
 * Forwards the cancel button press, with dialog and button index, to the activity's onDiscardAndExit.
 */
final class EditActivityCancelClickListener implements DialogInterface.OnClickListener {
    private final EditActivity activity;

    EditActivityCancelClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onDiscardAndExit(dialogInterface, i);
    }
}
