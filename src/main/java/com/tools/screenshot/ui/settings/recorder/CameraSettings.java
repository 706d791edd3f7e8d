/*
 * Holds no fields or methods; the injectable constructor only lets it be supplied by injection.
 */
package com.tools.screenshot.ui.settings.recorder;

import javax.inject.Inject;

/**
 * Settings of the camera overlay; the app reads none of them yet.
 */
public class CameraSettings {
    @Inject
    public CameraSettings() {
    }
}
