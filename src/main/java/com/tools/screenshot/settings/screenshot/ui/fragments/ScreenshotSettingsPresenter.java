/*
 * Drives the screenshot settings screen: it removes preferences the device cannot use, links the
 * save-silently toggle to the sound and message preferences, runs the output-directory picker and
 * logs setting changes to analytics. The fragment must call injectDependencies before
 * setupPreferences, because setupPreferences reads the injected DeviceConfig and
 * ScreenshotSettings. Injection also registers this object as a shared-preference listener. The
 * view is reached only through viewRef, so it may be gone by the time a callback runs.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import ab.utils.VersionUtils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.screenshot.ui.activities.CustomFragmentFilePickerActivity;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import timber.log.Timber;

public class ScreenshotSettingsPresenter implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Inject DeviceConfig deviceConfig;
    @Inject ScreenshotManager screenshotManager;
    @Inject SharedPreferences preferences;
    @Inject ScreenshotSettings screenshotSettings;
    /**
     * A weak reference does not keep the fragment reachable, so get() may return null after the
     * fragment is gone.
     */
    private final WeakReference<ScreenshotSettingsView> viewRef;
    private final Analytics analytics;

    ScreenshotSettingsPresenter(ScreenshotSettingsView view, Analytics analytics) {
        this.viewRef = new WeakReference<>(view);
        this.analytics = analytics;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Each case logs one setting under an analytics name that can differ from its preference
        // key. The getBoolean and getFloat defaults apply when the key has no stored value; for
        // example, a removed delay logs "0.5". Keys not listed are ignored.
        switch (key) {
            case "vibrate_after_capture": {
                boolean vibrateOnCapture = sharedPreferences.getBoolean(key, true);
                analytics.logSettingChanged("vibrate_on_capture", String.valueOf(vibrateOnCapture));
                break;
            }

            case "play_sound_after_capture": {
                boolean isSoundEnabled = sharedPreferences.getBoolean(key, false);
                analytics.logSettingChanged("play_on_capture", String.valueOf(isSoundEnabled));
                break;
            }

            case "delay_before_screenshot": {
                String delaySecs = String.valueOf(sharedPreferences.getFloat(key, 0.5f));
                analytics.logSettingChanged("screenshot_delay_secs", delaySecs);
                break;
            }

            case "screenshot_output_dir": {
                File outputDir = OutputDirectorySetting.getDirectory(sharedPreferences);
                analytics.logSettingChanged("output_dir", outputDir.getAbsolutePath());
                break;
            }

            case "heads_up_notification_pref": {
                String value = String.valueOf(sharedPreferences.getBoolean(key, false));
                analytics.logSettingChanged("show_heads_up_notification", value);
                break;
            }

            case "screenshot_image_format": {
                // The format is logged as the summary the view displays, not as the stored value;
                // nothing is logged if the view is gone or the summary is empty.
                String value = viewRef.get() != null ? viewRef.get().getImageFormatSettingSummary() : null;

                if (!StringUtils.isEmpty(value)) {
                    analytics.logSettingChanged("image_format", value);
                }
                break;
            }

            case "display.msg.after.capture": {
                boolean value = sharedPreferences.getBoolean(key, true);
                analytics.logSettingChanged("display_message_on_capture", String.valueOf(value));
                break;
            }

            case "remove_promotional_msg": {
                String value = String.valueOf(sharedPreferences.getBoolean(key, false));
                analytics.logSettingChanged("remove_promotional_msg", value);
                break;
            }
        }
    }

    void injectDependencies(AppComponent component) {
        component.inject(this);
        // Registration must follow inject, because the preferences field is null until then.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    void setupPreferences(@NonNull PreferenceScreen screenshotPreferenceScreen) {
        Context context = screenshotPreferenceScreen.getContext();

        // Without capture support the delay, play-sound and image-format preferences are removed.
        // The last two sit inside categories found by string-resource keys, so both categories
        // must exist in the inflated XML for these casts and lookups to succeed.
        if (!deviceConfig.canCapture()) {
            /*
             * device cannot capture - remove delay, output format and play audio settings
             */
            Preference captureDelayPreference = screenshotPreferenceScreen.findPreference("delay_before_screenshot");
            screenshotPreferenceScreen.removePreference(captureDelayPreference);

            PreferenceCategory afterCaptureCategory = (PreferenceCategory)
                    screenshotPreferenceScreen.findPreference(context.getString(R.string.pref_cat_after_capture));
            Preference playAudioPreference = afterCaptureCategory.findPreference("play_sound_after_capture");
            afterCaptureCategory.removePreference(playAudioPreference);

            PreferenceCategory saveCategory = (PreferenceCategory)
                    screenshotPreferenceScreen.findPreference(context.getString(R.string.pref_cat_save));
            Preference outputFormatPreference = saveCategory.findPreference("screenshot_image_format");
            saveCategory.removePreference(outputFormatPreference);
        }

        // Below Lollipop, as VersionUtils reports it, the heads-up notification preference is
        // removed from the screen.
        if (!VersionUtils.isLollipopOrAbove()) {
            Preference headsupNotificationPreference =
                    screenshotPreferenceScreen.findPreference("heads_up_notification_pref");
            screenshotPreferenceScreen.removePreference(headsupNotificationPreference);
        }

        SaveSilentlyChangeListener saveScreenshotSilentlyChangeListener = new SaveSilentlyChangeListener(this);

        screenshotPreferenceScreen
            .findPreference(context.getString(R.string.pref_save_screenshot_silently))
            .setOnPreferenceChangeListener(saveScreenshotSilentlyChangeListener);

        // Applies the stored save-silently value to the dependent preferences once, because the
        // change listener fires only on later edits.
        viewRef.get().onSaveScreenshotSilentlySettingChanged(screenshotSettings.saveSilently());
    }

    /*default*/ final boolean onSaveScreenshotSilentlyChanged(Preference preference, Object newValue) {
        analytics.logSettingChanged("save_screenshot_silently", newValue.toString());
        // Boolean.parseBoolean returns true only for "true" in any letter case, so any other value
        // leaves the dependent settings enabled. Returning true lets the preference store
        // newValue.
        viewRef.get().onSaveScreenshotSilentlySettingChanged(Boolean.parseBoolean(newValue.toString()));
        return true;
    }

    /**
     * The fragment passes the currently stored output directory, so the picker opens there. It
     * allows a single directory and lets the user create new ones.
     */
    void openDirectoryPicker(@NonNull Fragment fragment, @NonNull File sdCardRoot) {
        Intent intent = new Intent(fragment.getActivity(), CustomFragmentFilePickerActivity.class);
        intent.putExtra(AbstractFilePickerActivity.EXTRA_ALLOW_MULTIPLE, false);
        intent.putExtra(AbstractFilePickerActivity.EXTRA_ALLOW_CREATE_DIR, true);
        intent.putExtra(AbstractFilePickerActivity.EXTRA_MODE, AbstractFilePickerActivity.MODE_DIR);
        intent.putExtra(AbstractFilePickerActivity.EXTRA_START_PATH, sdCardRoot.getAbsolutePath());

        // Request code 1 is the value onActivityResult matches, so both places must change
        // together.
        fragment.startActivityForResult(intent, 1);
    }

    void onActivityResult(@NonNull SharedPreferences preferences, int requestCode, int resultCode, Intent data) {
        // The preferences parameter shadows the injected field; the fragment passes those of its
        // output-directory preference. Only request 1 with RESULT_OK is handled, so a cancelled
        // picker or another request code leaves the setting unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    handleDirectoryResult(preferences, data);
                }
                break;
        }
    }

    private void handleDirectoryResult(SharedPreferences preferences, Intent data) {
        Uri uri = data.getData();

        if (uri != null) {
            // The URI path is used as is; for example, a URI whose path is /storage/Shots stores
            // /storage/Shots. The summary is refreshed only if OutputDirectorySetting.set reports
            // success and the view is still present.
            String path = uri.getPath();
            if (!StringUtils.isEmpty(path)) {
                if (OutputDirectorySetting.set(preferences, new File(path))) {
                    if (viewRef.get() != null) viewRef.get().onOutputDirectorySelected(path);
                }
            } else {
                Timber.e("uri=%s has empty path", uri);
            }
        } else {
            Timber.e("intent has null uri");
        }
    }
}
