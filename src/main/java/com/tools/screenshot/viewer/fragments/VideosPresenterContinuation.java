/*
 * Bolts continuation that keeps two Video objects. Once the preceding task is done, it gives them
 * and that task to the presenter's onVideoTaskCompleted, and whatever that method returns becomes
 * the result of the continuation's task.
 */
package com.tools.screenshot.viewer.fragments;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.domainmodel.Video;

final class VideosPresenterContinuation implements Continuation {
  private final VideosFragmentPresenter presenter;
  private final Video firstVideo;
  private final Video secondVideo;

  VideosPresenterContinuation(VideosFragmentPresenter presenter, Video firstVideo, Video secondVideo) {
    this.presenter = presenter;
    this.firstVideo = firstVideo;
    this.secondVideo = secondVideo;
  }

  @Override
  public Object then(Task task) throws Exception {
    return presenter.onVideoTaskCompleted(firstVideo, secondVideo, task);
  }
}
