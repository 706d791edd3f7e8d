/*
 * Assembles and shows the app's notifications: the persistent service notification, the
 * saved-screenshot notification, two error notifications and the start-service notification. Every
 * builder comes from createBuilder, which applies the icon and priority chosen in settings. Each
 * tap and button gets its action from PendingIntentProvider. The saved-screenshot and error
 * notifications are posted through NotificationUtils under the fixed ids 102, 103 and 104. The two
 * service notifications are returned as built objects, or null, for the caller to post.
 */
package com.tools.screenshot.ui.notifications;

import ab.utils.NotificationUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.tools.screenshot.R;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import hugo.weaving.DebugLog;

import org.apache.commons.io.FilenameUtils;

/**
 * Creates notifications that needs to be displayed
 */
public class ScreenshotNotificationFactory {
    private final Context context;
    private final NotificationUtils notificationUtils;
    private final NotificationTrigger notificationTrigger;
    private final PendingIntentProvider pendingIntentProvider;
    private final ScreenshotSettings screenshotSettings;
    private final AppSettings appSettings;
    /**
     * isRooted and canRecord are fixed at construction and, with the live trigger and overlay
     * settings, decide which actions the service notification offers.
     */
    private final boolean isRooted;
    private final boolean canRecord;

    ScreenshotNotificationFactory(
            Context context,
            NotificationUtils notificationUtils,
            NotificationTrigger notificationTrigger,
            PendingIntentProvider pendingIntentProvider,
            ScreenshotSettings screenshotSettings,
            AppSettings appSettings, boolean isRooted, boolean canRecord
    ) {
        this.context = context.getApplicationContext();
        this.notificationUtils = notificationUtils;
        this.pendingIntentProvider = pendingIntentProvider;
        this.screenshotSettings = screenshotSettings;
        this.appSettings = appSettings;
        this.isRooted = isRooted;
        this.canRecord = canRecord;
        this.notificationTrigger = notificationTrigger;
    }

    /**
     * Tapping the notification captures only when the device is rooted and push-to-capture is on,
     * in which case an extra Open action is added. For example, on a rooted device with the
     * trigger off, the else branch makes a tap open MainActivity and adds no Open action. The
     * buttons always come in a fixed order: Record or Settings, then Open if set, then the overlay
     * toggle or Stop, so there are at most three. Auto-cancel is off so a capture tap leaves the
     * notification in place. The result can be null, as the annotation allows.
     */
    @Nullable
    public Notification notificationScreenshotService() {
        NotificationCompat.Builder builder = createBuilder();
        builder.setContentTitle(context.getString(R.string.app_name));
        int message;
        PendingIntent contentIntent;
        boolean pushToCapture = notificationTrigger.isEnabled();
        NotificationCompat.Action largeAction = null;
        if (isRooted && pushToCapture) {
            message = R.string.click_to_capture;
            contentIntent = pendingIntentProvider.captureIntent();
            largeAction = new NotificationCompat.Action(
                    R.mipmap.ic_stat_action_open_in_new,
                    context.getString(R.string.open),
                    pendingIntentProvider.openMainIntent()
            );
        } else {
            message = R.string.is_running;
            contentIntent = pendingIntentProvider.openMainIntent();
        }
        builder.setContentText(context.getString(message))
                .setContentIntent(contentIntent);

        if (pushToCapture && canRecord) {
            String record = context.getString(R.string.record);
            builder.addAction(R.drawable.ic_video_cam_black_24dp, record, pendingIntentProvider.recordIntent());
        } else {
            builder.addAction(
                    R.mipmap.ic_stat_action_settings,
                    context.getString(R.string.settings),
                    pendingIntentProvider.openSettingsIntent()
            );
        }

        if (largeAction != null) {
            builder.addAction(largeAction);
        }
        if (appSettings.toggleOverlayButtonFromNotification()) {
            String overlay = context.getString(R.string.overlay_button);

            builder.addAction(R.mipmap.ic_stat_visibility, overlay, pendingIntentProvider.toggleOverlayIntent());
        } else {
            builder.addAction(
                    R.mipmap.ic_stat_navigation_close,
                    context.getString(R.string.stop),
                    pendingIntentProvider.toggleCaptureIntent()
            );
        }
        builder.setAutoCancel(false);
        return notificationUtils.buildNullableNotification(builder);
    }

    public void showImageSavedNotification(String imagePath) {
        // Drops the directory and extension, so /sdcard/Pictures/shot_1.png is shown as shot_1.
        String fileName = FilenameUtils.getBaseName(imagePath);

        NotificationCompat.Builder builder = createBuilder()
                .setContentTitle(context.getString(R.string.screenshot_saved))
                .setContentText(fileName)
                .setContentIntent(pendingIntentProvider.viewFolderIntent(imagePath))
                .addAction(
                        R.mipmap.ic_stat_social_share,
                        context.getString(R.string.share),
                        pendingIntentProvider.shareImageIntent(imagePath, 102)
                )
                .addAction(
                        R.mipmap.ic_stat_action_delete,
                        context.getString(R.string.delete),
                        pendingIntentProvider.deleteImageIntent(imagePath, 102)
                )
                .setAutoCancel(true);

        // This overrides the priority set in createBuilder. The system checks for a vibration
        // pattern, even an empty one, together with high priority before it shows a heads-up
        // notification on older Android versions.
        if (screenshotSettings.showHeadsUpNotification()) {
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setVibrate(new long[]{});
        }
        // A fixed id means each new saved screenshot replaces the previous one's notification
        // instead of stacking.
        notificationUtils.show(102, builder);
    }


    public void notifyToRestartOnScreenshotSaveError() {
        String errorExplanation = context.getString(R.string.restart_on_screenshot_save_error);
        NotificationCompat.Builder builder = createBuilder()
                .setContentTitle(context.getString(R.string.restart_service))
                .setContentText(errorExplanation)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(errorExplanation))
                .setContentIntent(pendingIntentProvider.openMainIntent())
                .setAutoCancel(true);
        // Id 103 is separate from 102, so this error notification does not replace a
        // saved-screenshot notification.
        notificationUtils.show(103, builder);
    }

    @Nullable
    public Notification createServiceControlNotification() {
        // Ongoing and not auto-cancelled, so the user cannot swipe it away; tapping toggles
        // capture through the toggle intent.
        NotificationCompat.Builder builder = createBuilder()
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.touch_to_start))
                .setContentIntent(pendingIntentProvider.toggleCaptureIntent())
                .setAutoCancel(false)
                .setOngoing(true);

        return notificationUtils.buildNullableNotification(builder);
    }


    @DebugLog
    public void notifyExternalStorareIsNotWritable() {
        String errorExplanation = context.getString(R.string.external_storage_not_available);
        PendingIntent contentIntent = pendingIntentProvider.broadcastIntent(
                new Intent());

        NotificationCompat.Builder builder =
                createBuilder()
                .setContentTitle(context.getString(R.string.failed_to_save_image))
                .setContentText(errorExplanation)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(errorExplanation))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // Id 104 lets this notification sit next to the saved-screenshot and restart
        // notifications; auto-cancel removes it when tapped.
        notificationUtils.show(104, builder);
    }

    private NotificationCompat.Builder createBuilder() {
        // Every notification starts from this builder, so the icon choice and the priority from
        // settings apply to all of them unless a caller overrides them afterwards.
        return new NotificationCompat.Builder(context)
                .setSmallIcon(getNotificationIcon())
                .setPriority(appSettings.notificationPriority());
    }

    @DrawableRes
    private int getNotificationIcon() {
        // Picks the transparent camera icon when the trigger asks to hide the status-bar icon, and
        // the normal camera icon otherwise.
        return notificationTrigger.shouldHideNotificationIcon()
                ? R.mipmap.ic_stat_image_camera_transparent
                : R.mipmap.ic_stat_image_camera;
    }
}
