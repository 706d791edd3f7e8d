/*
 * Sets CropFragment's view model factory from a provider. injectMembers reads the provider at call
 * time and writes the field through the static injectFactory, which can also be called directly.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropFragment_MembersInjector implements MembersInjector<CropFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CropFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CropFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CropFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CropFragment instance) {
    // A fresh get happens on each injection; sharing depends on the provider's scope.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CropFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
