package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;

/**
 * Forwards each emitted load result flag unchanged to the activity's onLoadResult.
 */
final class EditActivityObserver implements Observer<Boolean> {

    private final EditActivity activity;

    EditActivityObserver(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        this.activity.onLoadResult(aBoolean);
    }
}
