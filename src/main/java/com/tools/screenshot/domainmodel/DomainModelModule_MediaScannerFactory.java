/*
 * Builds a MediaScanner from a Context and a ScreenshotManager. get() asks the Context provider
 * first and then the ScreenshotManager provider, passes both to
 * DomainModelModule.provideMediaScanner and fails on null. MediaScanner is requested by both the
 * ImageDao and VideoDao factories in this package.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_MediaScannerFactory implements Factory<MediaScanner> {
  private final DomainModelModule domainModelModule;

  private final Provider<Context> contextProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  /**
   * Only references are kept; neither the Context nor the ScreenshotManager is fetched until
   * get().
   */
  public DomainModelModule_MediaScannerFactory(DomainModelModule domainModelModule,
      Provider<Context> contextProvider,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    this.domainModelModule = domainModelModule;
    this.contextProvider = contextProvider;
    this.screenshotManagerProvider = screenshotManagerProvider;
  }

  @Override
  public MediaScanner get() {
    return Preconditions.checkNotNull(domainModelModule.provideMediaScanner(contextProvider.get(), screenshotManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaScanner> create(DomainModelModule domainModelModule,
      Provider<Context> contextProvider,
      Provider<ScreenshotManager> screenshotManagerProvider) {
    return new DomainModelModule_MediaScannerFactory(domainModelModule, contextProvider, screenshotManagerProvider);
  }

  public static MediaScanner proxyMediaScanner(DomainModelModule instance, Context context,
      ScreenshotManager screenshotManager) {
    // Direct path for callers holding both objects. Unlike get(), it returns whatever the module
    // gives, null included.
    return instance.provideMediaScanner(context, screenshotManager);
  }
}
