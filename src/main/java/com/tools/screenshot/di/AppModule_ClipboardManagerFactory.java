/*
 * Dagger factory that exposes AppModule.provideClipboardManager. Its get method resolves a Context
 * from the provider, asks the module for the clipboard system service and rejects null. The create
 * method builds the factory, and proxyClipboardManager passes a given Context straight to the
 * module.
 */
package com.tools.screenshot.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ClipboardManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    // getSystemService can return null, for example when the service is unavailable. In that case
    // this throws a NullPointerException instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideClipboardManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClipboardManager> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ClipboardManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideClipboardManager(Context)}. */
  public static ClipboardManager proxyClipboardManager(AppModule instance, Context context) {
    return instance.provideClipboardManager(context);
  }
}
