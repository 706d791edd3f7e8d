/*
 * Wraps a call to the presenter's unmarkFavorites for a fixed collection of items in a Runnable,
 * so the removal of favourite marks can be deferred until run.
 */
package com.tools.screenshot.viewer.fragments;

import java.util.Collection;

final class ImagesPresenterRemoveRunnable implements Runnable {
  private final ImagesFragmentPresenter presenter;
  private final Collection items;

  ImagesPresenterRemoveRunnable(ImagesFragmentPresenter presenter, Collection items) {
    this.presenter = presenter;
    this.items = items;
  }

  @Override
  public void run() {
    presenter.unmarkFavorites(items);
  }
}
