/*
 * Robolectric tests for the screenshot service's notifications and for the activity that toggles
 * the service. describe flattens a notification into one pipe-separated string: title, text,
 * content target, icon name, then each action as title>target. One string comparison therefore
 * checks wording, icon and every PendingIntent destination. Notifications are built either from
 * the app component's factory or from a ScreenshotNotificationFactory constructed directly with
 * chosen flags and preferences, and their pending intents are then sent or inspected. A service a
 * test starts is kept in a field so the @After hook can destroy it.
 */
package com.tools.screenshot.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ab.utils.NotificationUtils;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.triggers.ScreenshotTriggersService;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory;
import com.tools.screenshot.widget.ToggleScreenshotServiceActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The heads-up test shows that this component's notification factory reads the same default
     * preferences that prefs edits, so a change committed before a call affects what gets built.
     */
    private final AppComponent component = AppComponentFactory.create(app);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ServiceController<ScreenshotTriggersService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Gives a pending intent's target as the component's short class name, followed by ":" and the
     * action if there is one. For example, a service intent with ACTION_RECORD becomes
     * ".triggers.ScreenshotTriggersService:ACTION_RECORD". An intent with only an action gives
     * ":ACTION_SHARE", and one with neither gives an empty string.
     */
    private static String target(PendingIntent pending) {
        Intent intent = shadowOf(pending).getSavedIntent();
        String action = intent.getAction() == null ? "" : ":" + intent.getAction();
        return intent.getComponent() == null ? action : intent.getComponent().getShortClassName() + action;
    }

    /** Title, text, body target, icon, then each action as title>target. */
    private String describe(Notification notification) {
        // The icon is given by its resource entry name instead of its numeric id, so the expected
        // strings stay readable. Concatenation turns a missing title or text into "null".
        StringBuilder text = new StringBuilder(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "|"
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "|" + target(notification.contentIntent)
                + "|" + app.getResources().getResourceEntryName(notification.icon));
        // actions is null on a notification that has no actions, so the null check is repeated as
        // part of the loop condition.
        for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
            text.append("|").append(notification.actions[i].title).append(">").append(target(notification.actions[i].actionIntent));
        }
        return text.toString();
    }

    private ActivityController<ToggleScreenshotServiceActivity> toggle(Intent intent) {
        // Only create() is run; the tests check the toggle's effect and its finishing state right
        // after creation.
        return Robolectric.buildActivity(ToggleScreenshotServiceActivity.class, intent).create();
    }

    @Test
    public void serviceRunsInForegroundAndItsStopActionStopsIt() {
        // startCommand is called with no intent. The service then runs in the foreground, and its
        // last foreground notification carries Record and Stop actions.
        service = Robolectric.buildService(ScreenshotTriggersService.class).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Screenshot|Screenshot service is running|.main.MainActivity|ic_stat_image_camera"
                + "|Record>.triggers.ScreenshotTriggersService:ACTION_RECORD|Stop>.widget.ToggleScreenshotServiceActivity",
                describe(notification));

        // With storage granted, opening the Stop action's saved intent in the toggle activity
        // stops the service, starts nothing, and finishes the activity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ToggleScreenshotServiceActivity> activity = toggle(shadowOf(notification.actions[1].actionIntent).getSavedIntent());
        // getNextStoppedService and getNextStartedService take entries from the shadow's queues,
        // so each entry can be checked only once.
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(activity.get().isFinishing());
    }

    @Test
    public void toggleStartsStoppedServiceAfterGrantAndNotAfterDenial() {
        Intent intent = new ToggleScreenshotIntentFactory().toggle(app);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without the permission the toggle activity asks for WRITE_EXTERNAL_STORAGE. The
        // permission answers are then delivered straight to the activity.
        ToggleScreenshotServiceActivity denied = toggle(intent).get();
        assertEquals(storage[0], shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        denied.onRequestPermissionsResult(5, storage, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows the permission toast, finishes the activity and starts no service; a
        // grant on a fresh toggle activity starts the service and stops nothing.
        assertEquals(app.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        ToggleScreenshotServiceActivity granted = toggle(intent).get();
        granted.onRequestPermissionsResult(5, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void mainWindowMenuOpensSettingsAndTogglesTheService() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.settings);
        // The settings menu item opens SettingsActivity directly.
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first toggle starts the service. Building and creating that service from the started
        // intent means the second toggle stops the service instead of starting it.
        shadowOf(main.get()).clickMenuItem(R.id.toggle_service);
        toggle(shadowOf(app).getNextStartedActivity());
        service = Robolectric.buildService(ScreenshotTriggersService.class, shadowOf(app).getNextStartedService()).create();
        shadowOf(main.get()).clickMenuItem(R.id.toggle_service);
        toggle(shadowOf(app).getNextStartedActivity());
        assertEquals(ScreenshotTriggersService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void imageSavedNotificationSharesDeletesAndOpensFolder() throws Exception {
        ScreenshotNotificationFactory factory = component.screenshotNotificationFactory();
        File image = folder.newFile("shot.png");
        // The saved notification is posted under id 102. Its text is the file name without the
        // extension, so shot.png shows as "shot".
        factory.showImageSavedNotification(image.getPath());
        Notification saved = shadowOf(manager).getNotification(102);
        // Share and Delete carry only an action and no component, and the content intent passes
        // the image's folder in EXTRA_FOLDER.
        assertEquals("Screenshot saved|shot|.main.MainActivity|ic_stat_image_camera|Share>:ACTION_SHARE|Delete>:ACTION_DELETE",
                describe(saved));
        assertEquals(folder.getRoot().getPath(), shadowOf(saved.contentIntent).getSavedIntent().getStringExtra(IntentFactory.EXTRA_FOLDER));
        assertEquals(Notification.PRIORITY_DEFAULT, saved.priority);

        // Sent pending intents are handled through the main looper, so it is idled before each
        // check. Share cancels notification 102 and opens a chooser; Delete removes the file.
        saved.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(102));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        saved.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());

        // With the heads-up preference set, the same notification is posted at PRIORITY_HIGH
        // instead of PRIORITY_DEFAULT.
        prefs.edit().putBoolean("heads_up_notification_pref", true).commit();
        factory.showImageSavedNotification(image.getPath());
        assertEquals(Notification.PRIORITY_HIGH, shadowOf(manager).getNotification(102).priority);
        // Two calls return the same camera view wrapper instance from this component.
        assertSame(component.cameraViewWrapper(), component.cameraViewWrapper());
    }

    @Test
    public void errorAndServiceControlNotificationsCarryTheirTextsAndTargets() {
        ScreenshotNotificationFactory factory = component.screenshotNotificationFactory();
        // The restart notification (103) opens the main screen. The storage notification (104) has
        // a content intent with neither a component nor an action, which is why its target field
        // is empty.
        factory.notifyToRestartOnScreenshotSaveError();
        assertEquals("Restart the service|" + app.getString(R.string.restart_on_screenshot_save_error)
                + "|.main.MainActivity|ic_stat_image_camera", describe(shadowOf(manager).getNotification(103)));
        factory.notifyExternalStorareIsNotWritable();
        assertEquals("Failed to save the image|" + app.getString(R.string.external_storage_not_available)
                + "||ic_stat_image_camera", describe(shadowOf(manager).getNotification(104)));
        // The service-control notification is returned, not posted. It is marked ongoing and opens
        // the toggle activity when touched.
        Notification control = factory.createServiceControlNotification();
        assertEquals("Screenshot|Touch to start the screenshot service|.widget.ToggleScreenshotServiceActivity|ic_stat_image_camera",
                describe(control));
        assertTrue((control.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    private PendingIntentProvider provider() {
        // A new provider is built on each call from the component's intent factory and a new
        // toggle factory.
        return new PendingIntentProvider(app, component.intentFactory(), new ToggleScreenshotIntentFactory());
    }

    @Test
    public void serviceNotificationActionsFollowRootTriggerRecordAndOverlaySettings() {
        // Tries all 16 combinations of four flags taken from the bits of i: bit 0 rooted, bit 1
        // push, bit 2 canRecord, bit 3 overlay. Priority i % 3 - 2 cycles through -2, -1 and 0 and
        // must appear unchanged on the notification.
        for (int i = 0; i < 16; i++) {
            // Example, i = 7: rooted, push and canRecord are on and overlay is off. The text is
            // "Touch to capture a screenshot" with a CAPTURE target, the normal icon is used, and
            // the actions are Record, then Open, then Stop.
            boolean rooted = (i & 1) != 0, push = (i & 2) != 0, canRecord = (i & 4) != 0, overlay = (i & 8) != 0;
            prefs.edit().putBoolean("notification_trigger", push).putBoolean("toggle_overlay_from_notification", overlay)
                    .putBoolean("hide_notification_icon", overlay).putInt("notification_priority", i % 3 - 2).commit();
            Notification notification = new ScreenshotNotificationFactory(app, new NotificationUtils(manager), new NotificationTrigger(prefs),
                    provider(), new ScreenshotSettings(prefs), new AppSettings(prefs), rooted, canRecord)
                    .notificationScreenshotService();
            // The leading ">" joins an action title to its target; substring(1) drops it where the
            // same target is used as the content target.
            String service = ">.triggers.ScreenshotTriggersService:ACTION_";
            assertEquals("Screenshot|" + (rooted && push ? "Touch to capture a screenshot|" + service.substring(1) + "CAPTURE"
                            : "Screenshot service is running|.main.MainActivity")
                            + (overlay ? "|ic_stat_image_camera_transparent" : "|ic_stat_image_camera")
                            + (push && canRecord ? "|Record" + service + "RECORD" : "|Settings>.settings.ui.SettingsActivity")
                            + (rooted && push ? "|Open>.main.MainActivity" : "")
                            + (overlay ? "|Overlay button" + service + "TOGGLE_OVERLAY_TRIGGER" : "|Stop>.widget.ToggleScreenshotServiceActivity"),
                    describe(notification));
            assertEquals(i % 3 - 2, notification.priority);
        }
    }

    @Test
    public void everyPendingIntentTargetIsInTheManifest() throws Exception {
        PackageManager pm = app.getPackageManager();
        for (Method method : PendingIntentProvider.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getReturnType() != PendingIntent.class || Arrays.asList(types).contains(Intent.class)) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? 102 : types[i] == Uri.class ? Uri.parse("file:///v.mp4") : "/sdcard/a.png";
            }
            ShadowPendingIntent pending = shadowOf((PendingIntent) method.invoke(provider(), args));
            Intent intent = pending.getSavedIntent();
            // Only explicit-component or broadcast intents are checked; implicit activity intents
            // are not resolved here. The package manager must find at least one matching receiver,
            // service or activity, and the method name is used as the failure message.
            if (intent.getComponent() != null || pending.isBroadcast()) {
                assertFalse(method.getName(), (pending.isBroadcast() ? pm.queryBroadcastReceivers(intent, 0)
                        : pending.isService() ? pm.queryIntentServices(intent, 0) : pm.queryIntentActivities(intent, 0)).isEmpty());
            }
        }
    }
}
