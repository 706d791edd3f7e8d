/*
 * Dagger factory for a class with no dependencies. create always returns the one shared INSTANCE,
 * while get and newToggleScreenshotIntentFactory each build a fresh ToggleScreenshotIntentFactory.
 */
package com.tools.screenshot.widget;

import dagger.internal.Factory;

public final class ToggleScreenshotIntentFactory_Factory
    implements Factory<ToggleScreenshotIntentFactory> {
  private static final ToggleScreenshotIntentFactory_Factory INSTANCE = new ToggleScreenshotIntentFactory_Factory();

  @Override
  public ToggleScreenshotIntentFactory get() {
    return new ToggleScreenshotIntentFactory();
  }

  public static Factory<ToggleScreenshotIntentFactory> create() {
    return INSTANCE;
  }

  public static ToggleScreenshotIntentFactory newToggleScreenshotIntentFactory() {
    return new ToggleScreenshotIntentFactory();
  }
}
