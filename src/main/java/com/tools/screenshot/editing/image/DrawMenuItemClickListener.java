/*
 * Hands popup menu item clicks to the draw fragment's onDrawerMenuItemSelected and returns its
 * answer, which tells PopupMenu whether the click was consumed.
 */
package com.tools.screenshot.editing.image;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

final class DrawMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final DrawOverEditImageFragment fragment;

    DrawMenuItemClickListener(DrawOverEditImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onDrawerMenuItemSelected(item);
    }
}
