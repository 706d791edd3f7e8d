/*
 * Supplies SafeVibrator objects from AppModule.provideSafeVibrator, which takes no inputs, so the
 * factory holds only the module.
 */
package com.tools.screenshot.di;

import ab.utils.SafeVibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SafeVibratorFactory implements Factory<SafeVibrator> {
  private final AppModule appModule;

  public AppModule_SafeVibratorFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public SafeVibrator get() {
    // Each call runs the module method again, and a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(appModule.provideSafeVibrator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeVibrator> create(AppModule appModule) {
    return new AppModule_SafeVibratorFactory(appModule);
  }

  public static SafeVibrator proxySafeVibrator(AppModule instance) {
    return instance.provideSafeVibrator();
  }
}
