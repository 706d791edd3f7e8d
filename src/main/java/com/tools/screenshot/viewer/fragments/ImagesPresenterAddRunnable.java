/*
 * Wraps a call to the presenter's markFavorites for a fixed collection of items in a Runnable, so
 * the call can be posted or run later.
 */
package com.tools.screenshot.viewer.fragments;

import java.util.Collection;

final class ImagesPresenterAddRunnable implements Runnable {
  private final ImagesFragmentPresenter presenter;
  private final Collection items;

  ImagesPresenterAddRunnable(ImagesFragmentPresenter presenter, Collection items) {
    this.presenter = presenter;
    this.items = items;
  }

  @Override
  public void run() {
    presenter.markFavorites(items);
  }
}
