/*
 * Stores an int-value callback and a seek bar so that a dialog button press can hand both, along
 * with the dialog and button index, to DrawOverEditImageFragment's static onSeekBarConfirmed.
 */
package com.tools.screenshot.editing.image;

import android.content.DialogInterface;
import android.widget.SeekBar;

final class SeekBarDialogClickListener implements DialogInterface.OnClickListener {
    private final DrawOverEditImageFragment.IntValueCallback listener;
    private final SeekBar seekBar;

    SeekBarDialogClickListener(DrawOverEditImageFragment.IntValueCallback listener,
                                          SeekBar seekBar) {
        this.listener = listener;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A static call: no fragment instance is held here, only the callback the creator chose.
        DrawOverEditImageFragment.onSeekBarConfirmed(this.listener, this.seekBar, dialogInterface, i);
    }
}
