/*
 * Static helpers build explicit intents that start this service with a named action. Every
 * onStartCommand moves the service to the foreground and then logs any action it receives. The
 * static running flag is set in onCreate and cleared in onDestroy, so isRunning describes only
 * this process.
 */
package com.tools.screenshot.triggers;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tools.screenshot.di.AppComponentFactory;

import timber.log.Timber;

/**
 * Keeps the screenshot triggers alive as a foreground service with its ongoing notification.
 */
public class ScreenshotTriggersService extends Service {
    /**
     * The same id is used on every start, so later startForeground calls replace the one
     * notification rather than adding more.
     */
    private static final int NOTIFICATION_ID = 101;
    private static boolean running;

    public static Intent intentCapture(Context context) {
        return intent(context, "ACTION_CAPTURE");
    }

    public static Intent intentToggleOverlayTrigger(Context context) {
        return intent(context, "ACTION_TOGGLE_OVERLAY_TRIGGER");
    }

    public static Intent intentRecord(Context context) {
        return intent(context, "ACTION_RECORD");
    }

    public static Intent intent(Context context, String action) {
        return new Intent(context, ScreenshotTriggersService.class).setAction(action);
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = AppComponentFactory.create(this).screenshotNotificationFactory()
                .notificationScreenshotService();
        // With a null notification the service is never moved to the foreground.
        if (notification != null) {
            startForeground(NOTIFICATION_ID, notification);
        }
        // After a sticky restart the system delivers a null intent, which this check guards
        // against.
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            // Capture, overlay, camera/text/image/draw and recorder work have no code in this app yet.
            Timber.w("%s is not available in this build", action);
        }
        // START_STICKY asks the system to recreate the service after it is killed, without
        // redelivering the intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
