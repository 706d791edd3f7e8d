/*
 * Dagger factory that turns CameraModule.createCameraViewWrapper into a Factory. Its get method
 * resolves the MiscNotificationFactory provider and then the CameraSettings provider, calls the
 * module method and rejects null. The create method wires in the module and both providers, and
 * proxyCameraViewWrapper calls the module method with ready instances, bypassing the providers.
 */
package com.tools.screenshot.camera;

import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_CameraViewWrapperFactory implements Factory<CameraViewWrapper> {
  private final CameraModule module;

  private final Provider<MiscNotificationFactory> miscNotificationFactoryProvider;

  private final Provider<CameraSettings> cameraSettingsProvider;

  public CameraModule_CameraViewWrapperFactory(
      CameraModule module,
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
      Provider<CameraSettings> cameraSettingsProvider) {
    this.module = module;
    this.miscNotificationFactoryProvider = miscNotificationFactoryProvider;
    this.cameraSettingsProvider = cameraSettingsProvider;
  }

  @Override
  public CameraViewWrapper get() {
    // A null from the module method fails here with this message. This factory does not cache, so
    // each get builds a new wrapper, and the singleton scope declared on the module must be kept
    // by whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.createCameraViewWrapper(
            miscNotificationFactoryProvider.get(), cameraSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraViewWrapper> create(
      CameraModule module,
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
      Provider<CameraSettings> cameraSettingsProvider) {
    return new CameraModule_CameraViewWrapperFactory(
        module, miscNotificationFactoryProvider, cameraSettingsProvider);
  }

  /** Proxies {@link CameraModule#createCameraViewWrapper(MiscNotificationFactory, CameraSettings)}. */
  public static CameraViewWrapper proxyCameraViewWrapper(
      CameraModule instance,
      MiscNotificationFactory miscNotificationFactory,
      CameraSettings cameraSettings) {
    // Arguments pass straight through, and the result gets no null check.
    return instance.createCameraViewWrapper(miscNotificationFactory, cameraSettings);
  }
}
