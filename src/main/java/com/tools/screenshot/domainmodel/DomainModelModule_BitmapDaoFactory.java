/*
 * Builds BitmapDao objects from the screenshot settings. get() fetches ScreenshotSettings from its
 * provider, passes them to DomainModelModule.provideBitmapDao and throws if the module returns
 * null. BitmapDao is one of the types the ImageDao factory in this package requests.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_BitmapDaoFactory implements Factory<BitmapDao> {
  private final DomainModelModule domainModelModule;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  public DomainModelModule_BitmapDaoFactory(DomainModelModule domainModelModule,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    this.domainModelModule = domainModelModule;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
  }

  @Override
  public BitmapDao get() {
    // Settings are fetched on every call, so each BitmapDao is built from whatever the provider
    // returns at that moment.
    return Preconditions.checkNotNull(domainModelModule.provideBitmapDao(screenshotSettingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BitmapDao> create(DomainModelModule domainModelModule,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    return new DomainModelModule_BitmapDaoFactory(domainModelModule, screenshotSettingsProvider);
  }

  public static BitmapDao proxyBitmapDao(DomainModelModule instance,
      ScreenshotSettings screenshotSettings) {
    return instance.provideBitmapDao(screenshotSettings);
  }
}
