/*
 * Dagger factory that asks AppModule for a MediaStoreDao built on the module's stored context and
 * rejects a null result. The create method builds the factory, and proxyMediaStoreDao calls the
 * module directly.
 */
package com.tools.screenshot.di;

import ab.utils.mediastore.MediaStoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_MediaStoreDaoFactory implements Factory<MediaStoreDao> {
  private final AppModule module;

  public AppModule_MediaStoreDaoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MediaStoreDao get() {
    // Each get constructs a new DAO through the module.
    return Preconditions.checkNotNull(
        module.provideMediaStoreDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaStoreDao> create(AppModule module) {
    return new AppModule_MediaStoreDaoFactory(module);
  }

  /** Proxies {@link AppModule#provideMediaStoreDao()}. */
  public static MediaStoreDao proxyMediaStoreDao(AppModule instance) {
    return instance.provideMediaStoreDao();
  }
}
