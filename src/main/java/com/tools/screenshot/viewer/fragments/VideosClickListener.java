/*
 * Forwards each click, together with the clicked view, to VideosFragment.onViewClicked.
 */
package com.tools.screenshot.viewer.fragments;

import android.view.View;

final class VideosClickListener implements View.OnClickListener {
  private final VideosFragment fragment;

  VideosClickListener(VideosFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.onViewClicked(v);
  }
}
