/*
 * Turns a swipe-to-refresh gesture into a call to the fragment's refreshVideos, keeping the
 * listener class out of VideosFragment.
 */
package com.tools.screenshot.viewer.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final VideosFragment fragment;

  VideosRefreshListener(VideosFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.refreshVideos();
  }
}
