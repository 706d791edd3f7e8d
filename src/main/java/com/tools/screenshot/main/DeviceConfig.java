package com.tools.screenshot.main;

import android.os.Build;

import javax.inject.Inject;

/**
 * What this device can do.
 */
public class DeviceConfig {

    @Inject
    public DeviceConfig() {
    }

    /**
     * Screens are captured through the media projection API, which came with Lollipop.
     */
    public boolean canCapture() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
