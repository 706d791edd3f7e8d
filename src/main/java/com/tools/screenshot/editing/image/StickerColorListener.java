/*
 * Passes each int color chosen in the color picker to the stickers fragment's setStickerColor.
 */
package com.tools.screenshot.editing.image;

import com.pavelsikun.vintagechroma.OnColorSelectedListener;

final class StickerColorListener implements OnColorSelectedListener {

    private final StickersFragment fragment;

    StickerColorListener(StickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int i) {
        this.fragment.setStickerColor(i);
    }
}
