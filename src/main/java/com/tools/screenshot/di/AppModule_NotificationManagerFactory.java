/*
 * Dagger factory that exposes the NotificationManager system service through
 * AppModule.provideNotificationManager. Its get method rejects a null result, create builds the
 * factory, and proxyNotificationManager calls the module directly.
 */
package com.tools.screenshot.di;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_NotificationManagerFactory
    implements Factory<NotificationManager> {
  private final AppModule module;

  public AppModule_NotificationManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    // A null from getSystemService becomes a NullPointerException here rather than a null
    // injection.
    return Preconditions.checkNotNull(
        module.provideNotificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(AppModule module) {
    return new AppModule_NotificationManagerFactory(module);
  }

  /** Proxies {@link AppModule#provideNotificationManager()}. */
  public static NotificationManager proxyNotificationManager(AppModule instance) {
    return instance.provideNotificationManager();
  }
}
