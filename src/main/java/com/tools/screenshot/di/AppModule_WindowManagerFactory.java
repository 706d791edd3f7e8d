/*
 * Supplies the Android WindowManager via AppModule.provideWindowManager, holding only the module
 * since that method takes no arguments.
 */
package com.tools.screenshot.di;

import android.view.WindowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_WindowManagerFactory implements Factory<WindowManager> {
  private final AppModule appModule;

  public AppModule_WindowManagerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public WindowManager get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(appModule.provideWindowManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WindowManager> create(AppModule appModule) {
    return new AppModule_WindowManagerFactory(appModule);
  }

  /**
   * Static path with no null check, for callers that already hold an AppModule.
   */
  public static WindowManager proxyWindowManager(AppModule instance) {
    return instance.provideWindowManager();
  }
}
