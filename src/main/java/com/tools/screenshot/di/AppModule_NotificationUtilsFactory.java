/*
 * Builds NotificationUtils for the dependency graph. get() takes a NotificationManager from its
 * provider, hands it to AppModule.provideNotificationUtils and rejects a null result. create()
 * wraps the module and provider in a new factory, while proxyNotificationUtils() calls the module
 * straight with a caller's manager.
 */
package com.tools.screenshot.di;

import ab.utils.NotificationUtils;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NotificationUtilsFactory implements Factory<NotificationUtils> {
  private final AppModule appModule;

  private final Provider<NotificationManager> notificationManagerProvider;

  public AppModule_NotificationUtilsFactory(AppModule appModule,
      Provider<NotificationManager> notificationManagerProvider) {
    this.appModule = appModule;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationUtils get() {
    // Nothing is cached, so each call asks the provider and the module again. A null from the
    // module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(appModule.provideNotificationUtils(notificationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationUtils> create(AppModule appModule,
      Provider<NotificationManager> notificationManagerProvider) {
    return new AppModule_NotificationUtilsFactory(appModule, notificationManagerProvider);
  }

  public static NotificationUtils proxyNotificationUtils(AppModule instance,
      NotificationManager notificationManager) {
    return instance.provideNotificationUtils(notificationManager);
  }
}
