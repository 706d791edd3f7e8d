/*
 * Turns a swipe-to-refresh gesture into a call to the fragment's refreshImages, keeping the
 * listener class out of ImagesFragment.
 */
package com.tools.screenshot.viewer.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class ImagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ImagesFragment fragment;

  ImagesRefreshListener(ImagesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.refreshImages();
  }
}
