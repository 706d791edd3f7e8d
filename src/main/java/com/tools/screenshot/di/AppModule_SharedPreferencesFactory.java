/*
 * Supplies the platform SharedPreferences through AppModule.provideSharedPreferences, the same
 * type that AppModule_PreferencesFactory consumes through its provider.
 */
package com.tools.screenshot.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule appModule;

  public AppModule_SharedPreferencesFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module throws NullPointerException here rather than reaching injected code.
    return Preconditions.checkNotNull(appModule.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule appModule) {
    return new AppModule_SharedPreferencesFactory(appModule);
  }

  public static SharedPreferences proxySharedPreferences(AppModule instance) {
    return instance.provideSharedPreferences();
  }
}
