/*
 * Click listener that keeps the two Video objects given when it was built. On a click it hands
 * both of them, plus the clicked view, to VideosFragment.onVideoPairClicked.
 */
package com.tools.screenshot.viewer.fragments;

import android.view.View;

import com.tools.screenshot.domainmodel.Video;

final class VideoPairClickListener implements View.OnClickListener {
  private final VideosFragment fragment;
  private final Video firstVideo;
  private final Video secondVideo;

  VideoPairClickListener(VideosFragment fragment, Video firstVideo, Video secondVideo) {
    this.fragment = fragment;
    this.firstVideo = firstVideo;
    this.secondVideo = secondVideo;
  }

  @Override
  public void onClick(View v) {
    fragment.onVideoPairClicked(firstVideo, secondVideo, v);
  }
}
