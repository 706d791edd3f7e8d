/*
 * Forwards each BillingConfig that a LiveData delivers to the owning ImagesFragment, so the
 * fragment can react to billing changes without implementing Observer itself.
 */
package com.tools.screenshot.viewer.fragments;

import android.arch.lifecycle.Observer;

import com.tools.screenshot.monetization.BillingConfig;

final class ImagesBillingObserver implements Observer<BillingConfig> {
  private final ImagesFragment fragment;

  ImagesBillingObserver(ImagesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(BillingConfig billingConfig) {
    fragment.onBillingConfigChanged(billingConfig);
  }
}
