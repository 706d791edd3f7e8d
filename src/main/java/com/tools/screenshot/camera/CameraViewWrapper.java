/*
 * Bundles a MiscNotificationFactory and CameraSettings given at construction; DaggerAppComponent
 * builds one per component and hands that same instance to every caller.
 */
package com.tools.screenshot.camera;

import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

/**
 * Holds what the camera overlay needs; the app has no camera overlay code yet.
 */
public class CameraViewWrapper {
    private final MiscNotificationFactory miscNotificationFactory;
    private final CameraSettings cameraSettings;

    public CameraViewWrapper(MiscNotificationFactory miscNotificationFactory, CameraSettings cameraSettings) {
        this.miscNotificationFactory = miscNotificationFactory;
        this.cameraSettings = cameraSettings;
    }
}
