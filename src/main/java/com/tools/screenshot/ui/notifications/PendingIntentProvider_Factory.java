/*
 * Creates a new PendingIntentProvider on every get, passing it the context and the two intent
 * factories fetched from their providers at that moment; nothing is cached here.
 */
package com.tools.screenshot.ui.notifications;

import android.content.Context;

import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingIntentProvider_Factory implements Factory<PendingIntentProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<ToggleScreenshotIntentFactory> toggleIntentFactoryProvider;

  /**
   * Only stores the three providers; none is called until get.
   */
  public PendingIntentProvider_Factory(
      Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ToggleScreenshotIntentFactory> toggleIntentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.toggleIntentFactoryProvider = toggleIntentFactoryProvider;
  }

  @Override
  public PendingIntentProvider get() {
    // The arguments follow the PendingIntentProvider constructor order: context, intent factory,
    // then toggle intent factory.
    return new PendingIntentProvider(
        contextProvider.get(), intentFactoryProvider.get(), toggleIntentFactoryProvider.get());
  }

  /**
   * A static form of the constructor that takes the same three providers.
   */
  public static PendingIntentProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ToggleScreenshotIntentFactory> toggleIntentFactoryProvider) {
    return new PendingIntentProvider_Factory(
        contextProvider, intentFactoryProvider, toggleIntentFactoryProvider);
  }
}
