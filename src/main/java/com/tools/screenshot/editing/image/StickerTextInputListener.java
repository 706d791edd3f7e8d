package com.tools.screenshot.editing.image;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Holds the input field so a dialog button press can pass it, with dialog and button index, to
 * onTextEntered.
 */
final class StickerTextInputListener implements DialogInterface.OnClickListener {
    private final StickersFragment fragment;
    private final EditText editText;

    StickerTextInputListener(StickersFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        this.fragment.onTextEntered(this.editText, dialog, i);
    }
}
