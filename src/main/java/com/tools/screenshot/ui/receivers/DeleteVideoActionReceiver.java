/*
 * Deletes a recorded video from its notification's delete action. intentDeleteVideo builds an
 * explicit broadcast that carries the video URI as data and the notification id as an extra.
 * onReceive dismisses that notification, passes the URI to the app component's video action
 * handler for asynchronous deletion, and logs a delete analytics event.
 */
package com.tools.screenshot.ui.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;

public final class DeleteVideoActionReceiver extends BroadcastReceiver {

    @Nullable
    public static Intent intentDeleteVideo(Context context, Uri videoUri, int notificationId) {
        // Returns null when either the context or the URI is null, so no intent is built without a
        // target video.
        if (context == null || videoUri == null) {
            return null;
        }

        Intent intent = new Intent(context, DeleteVideoActionReceiver.class);

        intent.setData(videoUri);
        intent.putExtra("EXTRA_NOTIFICATION_ID", notificationId);

        return intent;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Defaults to -1 when the extra is missing; unlike NotificationActionReceiver, the cancel
        // below runs even then.
        final int notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID", -1);

        assert manager != null;
        manager.cancel(notificationId);

        final AppComponent component = AppComponentFactory.create(context);

        Uri videoUri = intent.getData();
        component.videoActionHandler().deleteAsync(videoUri);
        AnalyticsFactory.create(context).logEvent("delete", "video");
    }
}
