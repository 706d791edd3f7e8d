/*
 * Dagger factory for the String that AppModule.provideMessageShare binds under the SHARE name. Its
 * get method calls the module and throws if the result is null, create builds the factory, and the
 * proxy calls the module directly.
 */
package com.tools.screenshot.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_MessageShareFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_MessageShareFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideMessageShare(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new AppModule_MessageShareFactory(module);
  }

  /** Proxies {@link AppModule#provideMessageShare()}. */
  public static String proxyMessageShare(AppModule instance) {
    return instance.provideMessageShare();
  }
}
