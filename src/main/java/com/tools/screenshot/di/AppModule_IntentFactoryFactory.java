/*
 * Dagger factory for app.doodle.common.intent.IntentFactory, which is separate from the
 * ab.utils.intents.IntentFactory binding of the same simple name. Its get method resolves a
 * Context, passes it to AppModule.provideAppIntentFactory and rejects null. The create method
 * builds the factory, and proxyIntentFactory calls the module directly.
 */
package com.tools.screenshot.di;

import android.content.Context;

import app.doodle.common.intent.IntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_IntentFactoryFactory implements Factory<IntentFactory> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_IntentFactoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentFactory get() {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAppIntentFactory(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentFactory> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_IntentFactoryFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideAppIntentFactory(Context)}. */
  public static IntentFactory proxyIntentFactory(AppModule instance, Context context) {
    return instance.provideAppIntentFactory(context);
  }
}
