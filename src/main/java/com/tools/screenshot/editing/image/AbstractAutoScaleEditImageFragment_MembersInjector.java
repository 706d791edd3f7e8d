/*
 * Sets the two injected fields of AbstractAutoScaleEditImageFragment from providers. The
 * constructor and create only store the providers. injectMembers pulls one value from each
 * provider at call time and writes it through the static setters, which can also be called on
 * their own to set a single field.
 */
package com.tools.screenshot.editing.image;

import ab.preferences.ISharedPreferences;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractAutoScaleEditImageFragment_MembersInjector implements MembersInjector<AbstractAutoScaleEditImageFragment> {
  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public AbstractAutoScaleEditImageFragment_MembersInjector(
      Provider<ISharedPreferences> preferencesProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AbstractAutoScaleEditImageFragment> create(
      Provider<ISharedPreferences> preferencesProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new AbstractAutoScaleEditImageFragment_MembersInjector(preferencesProvider, factoryProvider);
  }

  @Override
  public void injectMembers(AbstractAutoScaleEditImageFragment instance) {
    // Each injectMembers call asks the providers afresh, so whether fragments share an instance
    // depends on the providers' scopes.
    injectPreferences(instance, preferencesProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectPreferences(AbstractAutoScaleEditImageFragment instance, ISharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFactory(AbstractAutoScaleEditImageFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
