/*
 * Ties a popup menu to one list item. When a menu entry is clicked, it passes that item and the
 * chosen MenuItem to the fragment, and the fragment's boolean answer tells PopupMenu whether the
 * click was handled.
 */
package com.tools.screenshot.viewer.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mikepenz.fastadapter.IItem;

final class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  private final VideosFragment fragment;
  private final IItem item;

  VideoMenuItemClickListener(VideosFragment fragment, IItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    return fragment.onVideoMenuItemClicked(item, menuItem);
  }
}
