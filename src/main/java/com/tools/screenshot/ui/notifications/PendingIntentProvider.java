/*
 * Builds the PendingIntents that the app's notifications attach to taps and action buttons, in
 * three kinds: activities, the screenshot trigger service, and broadcasts to the notification
 * receivers. Most methods go through activityIntent, serviceIntent or broadcastIntent, which take
 * a new request code from a static counter and use FLAG_CANCEL_CURRENT, so each call yields a new
 * PendingIntent. The error-handler, share-video, home, overlay-permission, app-info and
 * delete-video methods instead use request code 0 with FLAG_UPDATE_CURRENT, so matching intents
 * share one PendingIntent whose extras are refreshed. Only the application context is kept.
 */
package com.tools.screenshot.ui.notifications;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.triggers.ScreenshotTriggersService;
import com.tools.screenshot.ui.receivers.DeleteVideoActionReceiver;
import com.tools.screenshot.ui.receivers.NotificationActionReceiver;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class PendingIntentProvider {
    /**
     * Static, so one counter is shared by every instance for the life of the process; each
     * pre-increment hands out the next code, so the first PendingIntent gets 2, the next 3, and so
     * on. Distinct codes stop PendingIntents whose intents differ only in extras, such as two
     * image paths, from replacing each other.
     */
    private static int requestCode = 1;
    private final Context context;
    private final IntentFactory intentFactory;
    private final ToggleScreenshotIntentFactory toggleIntentFactory;

    @Inject
    PendingIntentProvider(
            Context context,
            IntentFactory intentFactory,
            ToggleScreenshotIntentFactory toggleIntentFactory
    ) {
        // The application context is kept so the PendingIntents do not depend on the lifetime of
        // the activity or service that passed the context in.
        this.context = context.getApplicationContext();
        this.intentFactory = intentFactory;
        this.toggleIntentFactory = toggleIntentFactory;
    }

    PendingIntent captureIntent() {
        return serviceIntent(ScreenshotTriggersService.intentCapture(context));
    }

    PendingIntent openMainIntent() {
        return activityIntent(new Intent(context, MainActivity.class));
    }

    PendingIntent openSettingsIntent() {
        return activityIntent(new Intent(context, SettingsActivity.class));
    }

    PendingIntent viewFolderIntent(String imagePath) {
        return activityIntent(intentFactory.viewFolder(imagePath));
    }

    PendingIntent shareImageIntent(String imagePath, int notificationId) {
        // The notification id travels in the broadcast so the receiver can dismiss the
        // notification the button belongs to.
        return broadcastIntent(NotificationActionReceiver.intentShare(imagePath, notificationId));
    }

    PendingIntent deleteImageIntent(String imagePath, int notificationId) {
        return broadcastIntent(NotificationActionReceiver.intentDelete(imagePath, notificationId));
    }

    PendingIntent toggleCaptureIntent() {
        return activityIntent(toggleIntentFactory.toggle(context));
    }

    PendingIntent toggleOverlayIntent() {
        return serviceIntent(ScreenshotTriggersService.intentToggleOverlayTrigger(context));
    }

    public PendingIntent recordIntent() {
        return serviceIntent(ScreenshotTriggersService.intentRecord(context));
    }

    PendingIntent errorHandlerIntent() {
        Intent intent = new Intent(context, PauseableRecoderErrorHandlerActivity.class);
        return activityIntentWithFlags(context,intent);
    }

    PendingIntent shareVideoIntent(@NonNull Uri videoUri) {
        Intent shareIntent = IntentUtils.getShareVideoIntent(context, videoUri, null);

        return activityIntentWithFlags(context, shareIntent);
    }

    PendingIntent deleteVideoIntent(@NonNull Uri videoUri, int notificationId) {
        Intent deleteIntent = DeleteVideoActionReceiver.intentDeleteVideo(context, videoUri, notificationId);

        // Request code 0 with FLAG_UPDATE_CURRENT: the video URI is the intent's data, so each
        // video gets its own PendingIntent, and a repeat call for the same video reuses it with
        // only the notification id extra replaced.
        return PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    PendingIntent homeIntent() {
        Intent intent = intentFactory.gotoHome(R.id.videos, false);

        return activityIntentWithFlags(context, intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    PendingIntent overlayPermissionIntent() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI opens the system overlay-permission screen for this app alone; that
        // settings action exists only from API 23, hence the TargetApi annotation.
        intent.setData(Uri.parse("package:" + context.getPackageName()));

        return activityIntentWithFlags(context, intent);
    }

    PendingIntent appInfoIntent() {
        Intent intent = intentFactory.openAppInfo();

        return activityIntentWithFlags(context, intent);
    }

    PendingIntent toggleCameraIntent() {
        return serviceIntent(intentFactory.toggleCamera());
    }

    PendingIntent toggleTextIntent() {
        return serviceIntent(intentFactory.toggleText());
    }

    PendingIntent toggleImageIntent() {
        return serviceIntent(intentFactory.toggleImage());
    }

    PendingIntent toggleDrawIntent() {
        return serviceIntent(intentFactory.toggleDraw());
    }

    PendingIntent pauseRecorderIntent() {
        return serviceIntent(intentFactory.pauseRecorder());
    }

    PendingIntent stopRecorderIntent() {
        return serviceIntent(intentFactory.stopRecorder());
    }

    PendingIntent resumeRecorderIntent() {
        return serviceIntent(intentFactory.resumeRecorder());
    }

    PendingIntent broadcastIntent(Intent intent) {
        // With a fresh request code there is normally no matching earlier PendingIntent for
        // FLAG_CANCEL_CURRENT to revoke, so buttons on notifications already shown keep working.
        return PendingIntent.getBroadcast(context, ++requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * All callers pass the held application context. Two calls whose intents match by action,
     * data, component and categories return the same PendingIntent, and the later call's extras
     * replace the earlier ones. NEW_TASK is required to start an activity from a non-activity
     * context.
     */
    private PendingIntent activityIntentWithFlags(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent activityIntent(Intent intent) {
        return PendingIntent.getActivity(
                context,
                ++requestCode,
                withTaskFlags(intent),
                PendingIntent.FLAG_CANCEL_CURRENT
        );
    }

    private PendingIntent serviceIntent(Intent startServiceIntent) {
        return PendingIntent.getService(
                context,
                ++requestCode,
                startServiceIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );
    }

    /**
     * Mutates and returns the caller's intent. NEW_TASK with CLEAR_TASK starts the target as the
     * root of a fresh task and discards the activities already in that task.
     */
    private Intent withTaskFlags(Intent intent) {
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        return intent;
    }
}
