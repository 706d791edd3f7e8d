package com.tools.screenshot.viewer.fragments;

import android.arch.lifecycle.Observer;

import com.tools.screenshot.monetization.BillingConfig;

final class ImagesBillingObserver implements Observer {
  private final ImagesFragment fragment;

  ImagesBillingObserver(ImagesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object o) {
    // Unchecked cast: the observed LiveData must only emit BillingConfig values, or this throws
    // ClassCastException.
    fragment.onBillingConfigChanged((BillingConfig) o);
  }
}
