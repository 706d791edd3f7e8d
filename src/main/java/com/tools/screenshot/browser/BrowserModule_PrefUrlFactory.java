/*
 * Dagger factory that exposes BrowserModule.providePrefUrl as a StringPreference binding. Its get
 * method pulls SharedPreferences from the provider, passes them to the module method and rejects a
 * null result. The create method builds the factory, and proxyPrefUrl calls the module method
 * directly.
 */
package com.tools.screenshot.browser;

import android.content.SharedPreferences;

import com.tools.screenshot.preferences.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowserModule_PrefUrlFactory implements Factory<StringPreference> {
  private final BrowserModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BrowserModule_PrefUrlFactory(
      BrowserModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StringPreference get() {
    // checkNotNull throws a NullPointerException with this message if providePrefUrl returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.providePrefUrl(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringPreference> create(
      BrowserModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BrowserModule_PrefUrlFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link BrowserModule#providePrefUrl(SharedPreferences)}. */
  public static StringPreference proxyPrefUrl(
      BrowserModule instance, SharedPreferences sharedPreferences) {
    // Unlike get, this path applies no null check.
    return instance.providePrefUrl(sharedPreferences);
  }
}
