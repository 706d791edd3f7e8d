/*
 * Dagger factory for the nullable MediaProjectionManager binding. Its get method resolves a
 * Context and returns whatever AppModule.provideMediaProjectionManager yields for it. The create
 * method builds the factory, and the proxy calls the module with a given Context.
 */
package com.tools.screenshot.di;

import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.support.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_MediaProjectionManagerFactory
    implements Factory<MediaProjectionManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_MediaProjectionManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public MediaProjectionManager get() {
    // There is no checkNotNull here because the module method is @Nullable and returns null below
    // Lollipop, so injection points must accept null.
    return module.provideMediaProjectionManager(contextProvider.get());
  }

  public static Factory<MediaProjectionManager> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_MediaProjectionManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideMediaProjectionManager(Context)}. */
  @Nullable
  public static MediaProjectionManager proxyMediaProjectionManager(
      AppModule instance, Context context) {
    return instance.provideMediaProjectionManager(context);
  }
}
