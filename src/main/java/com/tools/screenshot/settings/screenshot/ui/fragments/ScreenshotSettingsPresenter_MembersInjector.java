/*
 * Fills the four @Inject fields of a ScreenshotSettingsPresenter from Dagger providers. When
 * ScreenshotSettingsPresenter.injectDependencies calls component.inject, injectMembers asks each
 * provider for an instance at that moment and stores it through a static setter. The presenter
 * depends on this happening before it registers its preference listener or sets up preferences.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.content.SharedPreferences;

import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenshotSettingsPresenter_MembersInjector
    implements MembersInjector<ScreenshotSettingsPresenter> {
  /**
   * There is one provider per injected field, kept so that each injectMembers call asks again
   * instead of reusing an instance stored here.
   */
  private final Provider<DeviceConfig> deviceConfigProvider;
  private final Provider<ScreenshotManager> screenshotManagerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  public ScreenshotSettingsPresenter_MembersInjector(
      Provider<DeviceConfig> deviceConfigProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    this.deviceConfigProvider = deviceConfigProvider;
    this.screenshotManagerProvider = screenshotManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ScreenshotSettingsPresenter> create(
      Provider<DeviceConfig> deviceConfigProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    return new ScreenshotSettingsPresenter_MembersInjector(deviceConfigProvider, screenshotManagerProvider, sharedPreferencesProvider, screenshotSettingsProvider);
  }

  @Override
  public void injectMembers(ScreenshotSettingsPresenter instance) {
    injectDeviceConfig(instance, deviceConfigProvider.get());
    injectScreenshotManager(instance, screenshotManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectScreenshotSettings(instance, screenshotSettingsProvider.get());
  }

  /**
   * The static setters write the presenter's package-private fields directly. This works only
   * because this class shares the presenter's package, so making those fields private would break
   * it.
   */
  public static void injectDeviceConfig(
      ScreenshotSettingsPresenter instance, DeviceConfig deviceConfig) {
    instance.deviceConfig = deviceConfig;
  }

  public static void injectScreenshotManager(
      ScreenshotSettingsPresenter instance, ScreenshotManager screenshotManager) {
    instance.screenshotManager = screenshotManager;
  }

  public static void injectSharedPreferences(
      ScreenshotSettingsPresenter instance, SharedPreferences sharedPreferences) {
    instance.preferences = sharedPreferences;
  }

  public static void injectScreenshotSettings(
      ScreenshotSettingsPresenter instance, ScreenshotSettings screenshotSettings) {
    instance.screenshotSettings = screenshotSettings;
  }
}
