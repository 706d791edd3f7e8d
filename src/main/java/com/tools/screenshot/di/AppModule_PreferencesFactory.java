/*
 * Turns Android SharedPreferences into the app's ISharedPreferences type. get() takes
 * SharedPreferences from its provider, passes them to AppModule.provideAppPreferences and fails on
 * a null result. create() is the static way to build the factory, and proxyPreferences() invokes
 * the module directly.
 */
package com.tools.screenshot.di;

import ab.preferences.ISharedPreferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PreferencesFactory implements Factory<ISharedPreferences> {
  private final AppModule appModule;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_PreferencesFactory(AppModule appModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appModule = appModule;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ISharedPreferences get() {
    return Preconditions.checkNotNull(appModule.provideAppPreferences(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISharedPreferences> create(AppModule appModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_PreferencesFactory(appModule, sharedPreferencesProvider);
  }

  public static ISharedPreferences proxyPreferences(AppModule instance,
      SharedPreferences sharedPreferences) {
    // Unlike get(), this path does no null check, so a null from the module reaches the caller.
    return instance.provideAppPreferences(sharedPreferences);
  }
}
