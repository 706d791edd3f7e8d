/*
 * Dagger factory that builds a ClipboardService from the ClipboardManager its provider supplies.
 * The create method wraps a provider, and newClipboardService builds a service straight from a
 * given manager.
 */
package app.doodle.common.utils;

import android.content.ClipboardManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardService_Factory implements Factory<ClipboardService> {
  private final Provider<ClipboardManager> managerProvider;

  public ClipboardService_Factory(Provider<ClipboardManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ClipboardService get() {
    // Each call constructs a fresh ClipboardService, and any caching must come from whatever holds
    // this factory.
    return new ClipboardService(managerProvider.get());
  }

  public static Factory<ClipboardService> create(Provider<ClipboardManager> managerProvider) {
    return new ClipboardService_Factory(managerProvider);
  }

  /** Proxies {@link ClipboardService#ClipboardService(ClipboardManager)}. */
  public static ClipboardService newClipboardService(ClipboardManager manager) {
    return new ClipboardService(manager);
  }
}
