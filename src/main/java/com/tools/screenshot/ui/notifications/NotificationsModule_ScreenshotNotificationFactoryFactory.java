/*
 * Supplies ScreenshotNotificationFactory instances to the injector by calling the module's
 * provider method with values taken from seven providers. create and the constructor only store
 * the module and the providers, and nothing is built until get runs. Each get asks every provider
 * again and calls the module afresh; this class caches nothing itself.
 */
package com.tools.screenshot.ui.notifications;

import ab.utils.NotificationUtils;

import android.content.Context;

import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ScreenshotNotificationFactoryFactory
    implements Factory<ScreenshotNotificationFactory> {
  /**
   * The module instance whose screenshotNotificationFactory method does the actual construction.
   */
  private final NotificationsModule module;

  /**
   * Each provider below supplies one argument of the module method, in the order of its
   * parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  private final Provider<NotificationTrigger> notificationTriggerProvider;

  private final Provider<PendingIntentProvider> pendingIntentProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DeviceConfig> deviceConfigProvider;

  /**
   * Stores references only; no provider is called here, so the dependencies need not be ready yet.
   */
  public NotificationsModule_ScreenshotNotificationFactoryFactory(
      NotificationsModule module,
      Provider<Context> contextProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<NotificationTrigger> notificationTriggerProvider,
      Provider<PendingIntentProvider> pendingIntentProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<DeviceConfig> deviceConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.notificationTriggerProvider = notificationTriggerProvider;
    this.pendingIntentProvider = pendingIntentProvider;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.deviceConfigProvider = deviceConfigProvider;
  }

  @Override
  public ScreenshotNotificationFactory get() {
    // The providers are called in parameter order, once per get, and DeviceConfig is passed whole.
    // checkNotNull throws with this message if the module method returns null, because that method
    // is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.screenshotNotificationFactory(
            contextProvider.get(),
            notificationUtilsProvider.get(),
            notificationTriggerProvider.get(),
            pendingIntentProvider.get(),
            screenshotSettingsProvider.get(),
            appSettingsProvider.get(),
            deviceConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut equal to calling the constructor with the same arguments.
   */
  public static NotificationsModule_ScreenshotNotificationFactoryFactory create(
      NotificationsModule module,
      Provider<Context> contextProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<NotificationTrigger> notificationTriggerProvider,
      Provider<PendingIntentProvider> pendingIntentProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<DeviceConfig> deviceConfigProvider) {
    return new NotificationsModule_ScreenshotNotificationFactoryFactory(
        module,
        contextProvider,
        notificationUtilsProvider,
        notificationTriggerProvider,
        pendingIntentProvider,
        screenshotSettingsProvider,
        appSettingsProvider,
        deviceConfigProvider);
  }
}
