/*
 * Tells the injector how to build the single ScreenshotNotificationFactory: it receives the
 * collaborators and reduces DeviceConfig to two booleans before calling the constructor.
 */
package com.tools.screenshot.ui.notifications;

import ab.utils.NotificationUtils;

import android.content.Context;

import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NotificationsModule {

    @Provides
    @Singleton
    ScreenshotNotificationFactory screenshotNotificationFactory(
            Context context,
            NotificationUtils notificationUtils,
            NotificationTrigger notificationTrigger,
            PendingIntentProvider pendingIntentProvider,
            ScreenshotSettings screenshotSettings,
            AppSettings appSettings,
            DeviceConfig deviceConfig
    ) {
        // isRooted and canRecord are read here only once, so the factory keeps the values from
        // when it was created.
        return new ScreenshotNotificationFactory(context, notificationUtils, notificationTrigger, pendingIntentProvider,
                screenshotSettings, appSettings, deviceConfig.isRooted(), deviceConfig.canRecord());
    }
}
