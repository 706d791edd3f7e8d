/*
 * Handles the share and delete buttons of the saved-screenshot notification. intentShare and
 * intentDelete build intents that carry only an action, the image path and the notification id.
 * onReceive first dismisses the notification, then sends by action: delete passes the path to the
 * image action handler, and share waits for billing to initialise so the premium flag can be
 * passed on. A missing action or an empty path is logged and nothing else happens.
 */
package com.tools.screenshot.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.monetization.BillingConfig;
import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.monetization.BillingListener;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.TimberUtils;

import java.io.File;

import timber.log.Timber;

/**
 * Receiver for notification actions. For screenshot taken notification  shows share image intent or deletes image
 * from storage
 */
public class NotificationActionReceiver extends BroadcastReceiver {
    // Actions
    private final static String ACTION_SHARE = "ACTION_SHARE";
    private final static String ACTION_DELETE = "ACTION_DELETE";

    // Extras
    private final static String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";
    private final static String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public static Intent intentShare(@NonNull String imagePath, int notificationId) {
        // No component is set, so these intents are matched to this receiver only by their action
        // strings.
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);

        return intent;
    }

    public static Intent intentDelete(@NonNull String imagePath, int notificationId) {
        Intent intent = new Intent(ACTION_DELETE);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);

        return intent;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);

        // -1 is the default meaning the extra was absent, and in that case no notification is
        // cancelled.
        if (notificationId != -1) {
            NotificationManagerCompat.from(context).cancel(notificationId);
        }

        final String action = intent.getAction();

        if (StringUtils.isEmpty(action)) {
            TimberUtils.sendStacktrace("Action not specified in notification action handler receiver");
        } else {
            final AppComponent component = AppComponentFactory.create(context);

            // Both actions need the image path, so they share one case and split only after the
            // path is checked.
            switch (action) {
                case ACTION_SHARE:
                case ACTION_DELETE:
                    String path = intent.getStringExtra(EXTRA_IMAGE_PATH);
                    if (!StringUtils.isEmpty(path)) {
                        if (ACTION_SHARE.equals(action)) {
                            shareImageWithBilling(
                                    context,
                                    new File(path),
                                    component.billingHandler());
                        } else {
                            deleteImage(path, component);
                        }
                    } else {
                        Timber.e("imagePath is empty");
                    }
                    break;
                default:
                    Timber.e("%s.%s: unknown action=%s", "NotificationActionReceiver", "onReceive", action);
            }
        }
    }

    private void shareImageWithBilling(final Context context, final File file, final BillingHandler billingHandler) {
        // The share waits for billing. Once billing is ready, the premium status is passed to the
        // share call; if billing fails, the share still goes ahead as a non-premium user, so the
        // user's tap always leads to a share.
        billingHandler.setBillingListener(new BillingListener() {
            @Override
            public void onBillingInitialized(@NonNull BillingConfig billingConfig) {
                ImageUtils.share(context, file, billingConfig.isPremiumUser());
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                ImageUtils.share(context, file, false);
            }

            @Override
            public void onBecomingPremiumMember() {
                // No-op.
            }
        });

        // Called after the listener is set so that the billing callbacks have somewhere to go.
        billingHandler.initialize();
    }

    private void deleteImage(final String path, final AppComponent component) {
        // The path is wrapped in an Image and handed to the image action handler from the app
        // component.
        component.imageActionHandler().delete(new Image(path));
    }
}
