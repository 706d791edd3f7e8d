/*
 * Dagger factory for ab.utils.intents.IntentFactory that calls AppModule.provideIntentFactory,
 * which builds from the module's stored context, and throws if that returns null. The create
 * method builds the factory, and proxyIntentProvider calls the module directly.
 */
package com.tools.screenshot.di;

import ab.utils.intents.IntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_IntentProviderFactory implements Factory<IntentFactory> {
  private final AppModule module;

  public AppModule_IntentProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IntentFactory get() {
    return Preconditions.checkNotNull(
        module.provideIntentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentFactory> create(AppModule module) {
    return new AppModule_IntentProviderFactory(module);
  }

  /** Proxies {@link AppModule#provideIntentFactory()}. */
  public static IntentFactory proxyIntentProvider(AppModule instance) {
    // The result passes back unchecked.
    return instance.provideIntentFactory();
  }
}
