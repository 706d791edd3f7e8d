package com.tools.screenshot.main;

import android.os.Build;

import java.io.File;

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

    /**
     * Rooted when an su binary is installed in one of the usual places.
     */
    public boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Screens are recorded through the media projection API too.
     */
    public boolean canRecord() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
