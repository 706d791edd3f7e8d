/*
 * Dagger module that hands out Android system services, preferences, intent helpers and a few app
 * objects, all based on the application context captured at construction. Most bindings are
 * @Singleton, so the component keeps one instance of each, while the BottomSheetBuilder and
 * MediaProjectionManager bindings are unscoped. Some methods use the stored context field, and
 * others take a Context parameter that the graph can satisfy from provideContext. Several bindings
 * depend on others here, such as IntentParser on MediaStoreDao and NotificationUtils on
 * NotificationManager.
 */
package com.tools.screenshot.di;

import ab.preferences.ISharedPreferences;
import ab.preferences.SimpleSharedPreferences;
import ab.utils.NotificationUtils;
import ab.utils.SafeVibrator;
import ab.utils.SafeVibratorFactory;
import ab.utils.intents.IntentFactory;
import ab.utils.intents.IntentParser;
import ab.utils.mediastore.MediaStoreDao;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import app.doodle.common.bottomsheet.BottomSheetBuilder;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.Provides;

import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    public final static String SHARE = "SHARE";

    private final Context context;

    public AppModule(Context app) {
        // Keeping the application context rather than the one passed in means the module never
        // holds an Activity or Service for as long as it lives.
        this.context = app.getApplicationContext();
    }

    @Singleton
    @Provides
    Context provideContext() {
        return context;
    }

    @Singleton
    @Provides
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }


    @Provides
    @Singleton
    ISharedPreferences provideAppPreferences(SharedPreferences sharedPreferences) {
        return new SimpleSharedPreferences(sharedPreferences);
    }

    @Singleton
    @Provides
    IntentFactory provideIntentFactory() {
        return new IntentFactory(context);
    }

    @Provides
    @Named(SHARE)
    @Singleton
    String provideMessageShare() {
        // The default locale is applied to the format, and the result is the localized invite text
        // and a link joined by a newline.
        return String.format(Locale.getDefault(), "%s\n%s",
                context.getString(R.string.try_this_recorder),
                "https://app.example/share");
    }

    @Provides
    @Singleton
    SafeMediaMetadataRetriever.Factory provideMediaMetadataRetrieverFactory() {
        return new SafeMediaMetadataRetriever.Factory(context);
    }

    @Singleton
    @Provides
    IntentParser provideIntentParser(MediaStoreDao mediaStoreDao) {
        return new IntentParser(context, mediaStoreDao);
    }

    @Singleton
    @Provides
    MediaStoreDao provideMediaStoreDao() {
        return new MediaStoreDao(context);
    }

    @Singleton
    @Provides
    NotificationManager provideNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Singleton
    @Provides
    NotificationUtils provideNotificationUtils(NotificationManager notificationManager) {
        return new NotificationUtils(notificationManager);
    }

    @Singleton
    @Provides
    SafeVibrator provideSafeVibrator() {
        return SafeVibratorFactory.create(context);
    }

    @Singleton
    @Provides
    WindowManager provideWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Singleton
    @Provides
    app.doodle.common.intent.IntentFactory provideAppIntentFactory(Context context) {
        return new app.doodle.common.intent.IntentFactory(context);
    }

    /**
     * This binding is unscoped and nullable. Below Lollipop, where MediaProjectionManager does not
     * exist, it returns null, so consumers must handle that case.
     */
    @Provides
    @Nullable
    MediaProjectionManager provideMediaProjectionManager(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        return null;
    }

    /**
     * The binding is unscoped, so every injection gets a new builder.
     */
    @Provides
    BottomSheetBuilder provideBottomSheetBuilder() {
        return new BottomSheetBuilder();
    }

    @Provides
    @Singleton
    ClipboardManager provideClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

}
