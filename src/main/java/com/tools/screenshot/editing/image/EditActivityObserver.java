package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;

/**
 * Forwards each emitted unsaved-edits flag unchanged to the activity's onSaveStateChanged.
 */
final class EditActivityObserver implements Observer<Boolean> {

    private final EditActivity activity;

    EditActivityObserver(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        this.activity.onSaveStateChanged(aBoolean);
    }
}
