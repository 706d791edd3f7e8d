/*
 * Dagger factory that calls AppModule.provideBottomSheetBuilder on each get and rejects a null
 * result; because that method constructs a builder each time, every call yields a new one. The
 * create method wraps a module, and the proxy calls it directly.
 */
package com.tools.screenshot.di;

import app.doodle.common.bottomsheet.BottomSheetBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_BottomSheetBuilderFactory implements Factory<BottomSheetBuilder> {
  private final AppModule module;

  public AppModule_BottomSheetBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BottomSheetBuilder get() {
    return Preconditions.checkNotNull(
        module.provideBottomSheetBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BottomSheetBuilder> create(AppModule module) {
    return new AppModule_BottomSheetBuilderFactory(module);
  }

  /** Proxies {@link AppModule#provideBottomSheetBuilder()}. */
  public static BottomSheetBuilder proxyBottomSheetBuilder(AppModule instance) {
    // This path applies no null check.
    return instance.provideBottomSheetBuilder();
  }
}
