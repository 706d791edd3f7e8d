package com.tools.screenshot.editing.image;

import android.content.DialogInterface;

/**
 * Forwards the confirm button press, with dialog and button index, to the activity's
 * onSaveAndExit.
 */
final class EditActivityConfirmClickListener implements DialogInterface.OnClickListener {

    private final EditActivity activity;

    EditActivityConfirmClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onSaveAndExit(dialogInterface, i);
    }
}
