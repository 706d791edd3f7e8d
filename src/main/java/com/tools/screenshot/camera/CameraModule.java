/*
 * Dagger module that binds a CameraViewWrapper built from the notification factory and camera
 * settings the graph supplies.
 */
package com.tools.screenshot.camera;

import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CameraModule {

    @Provides
    @Singleton
    CameraViewWrapper createCameraViewWrapper(MiscNotificationFactory miscNotificationFactory,
                                              CameraSettings cameraSettings) {
        return new CameraViewWrapper(miscNotificationFactory, cameraSettings);
    }
}
