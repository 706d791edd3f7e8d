/*
 * Dagger factory for IntentParser. Its get method resolves a MediaStoreDao from the provider and
 * passes it to AppModule.provideIntentParser, which pairs it with the module's stored context,
 * then rejects a null result. The create method builds the factory, and proxyIntentParser takes a
 * ready MediaStoreDao.
 */
package com.tools.screenshot.di;

import ab.utils.intents.IntentParser;
import ab.utils.mediastore.MediaStoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_IntentParserFactory implements Factory<IntentParser> {
  private final AppModule module;

  private final Provider<MediaStoreDao> mediaStoreDaoProvider;

  public AppModule_IntentParserFactory(
      AppModule module, Provider<MediaStoreDao> mediaStoreDaoProvider) {
    this.module = module;
    this.mediaStoreDaoProvider = mediaStoreDaoProvider;
  }

  @Override
  public IntentParser get() {
    // The DAO is obtained before the module call, so a failure in resolving it surfaces here
    // before any parser is built.
    return Preconditions.checkNotNull(
        module.provideIntentParser(mediaStoreDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentParser> create(
      AppModule module, Provider<MediaStoreDao> mediaStoreDaoProvider) {
    return new AppModule_IntentParserFactory(module, mediaStoreDaoProvider);
  }

  /** Proxies {@link AppModule#provideIntentParser(MediaStoreDao)}. */
  public static IntentParser proxyIntentParser(
      AppModule instance, MediaStoreDao mediaStoreDao) {
    return instance.provideIntentParser(mediaStoreDao);
  }
}
