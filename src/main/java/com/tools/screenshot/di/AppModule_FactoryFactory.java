/*
 * Dagger factory that exposes the SafeMediaMetadataRetriever.Factory that AppModule builds from
 * its stored application context. Its get method calls the module and rejects null, create builds
 * the factory, and proxyFactory calls the module directly.
 */
package com.tools.screenshot.di;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_FactoryFactory implements Factory<SafeMediaMetadataRetriever.Factory> {
  private final AppModule module;

  public AppModule_FactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SafeMediaMetadataRetriever.Factory get() {
    // The module constructs a new retriever factory on every call, so reuse of a single instance
    // depends on the @Singleton scope being applied around this factory.
    return Preconditions.checkNotNull(
        module.provideMediaMetadataRetrieverFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeMediaMetadataRetriever.Factory> create(AppModule module) {
    return new AppModule_FactoryFactory(module);
  }

  /** Proxies {@link AppModule#provideMediaMetadataRetrieverFactory()}. */
  public static SafeMediaMetadataRetriever.Factory proxyFactory(AppModule instance) {
    return instance.provideMediaMetadataRetrieverFactory();
  }
}
