/*
 * Hosts the screenshot settings screen as a preference fragment and acts as the view for
 * ScreenshotSettingsPresenter. onCreate builds the presenter, injects it, inflates the preference
 * XML and lets the presenter prune and wire the screen, then hooks up the output-directory
 * preference. Clicking that preference asks the presenter to launch a directory picker. The
 * picker's result returns through onActivityResult to the presenter, which saves the choice and
 * calls onOutputDirectorySelected to refresh the summary. The presenter also calls back to enable
 * or disable the sound and message settings when save-silently changes, and reads preference
 * summaries through this class.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import ab.utils.FragmentUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.screenshot.ui.preferences.DisplayMessageSetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.PlaySoundSetting;

import timber.log.Timber;

public class ScreenshotSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener,
    ScreenshotSettingsView {
    /**
     * Created in onCreate; it refers back to this fragment only through a weak reference.
     */
    private ScreenshotSettingsPresenter presenter;
    /**
     * Shared preferences behind the output-directory preference, assigned in
     * initOutputDirectoryPreference; null until onCreate has run, and needed by both click and
     * activity-result handling.
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics analytics = AnalyticsFactory.create(getActivity());
        presenter = new ScreenshotSettingsPresenter(this, analytics);
        AppComponent component = AppComponentFactory.create(getActivity());
        presenter.injectDependencies(component);
        // Inflation must come before setupPreferences and initOutputDirectoryPreference, because
        // both look preferences up by key on this screen.
        addPreferencesFromResource(R.xml.settings_screenshot);
        presenter.setupPreferences(getPreferenceScreen());
        initOutputDirectoryPreference();
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        boolean handled = false;
        // A preference with a null key would throw here, because switching on a null String raises
        // NullPointerException; any key other than the output directory returns false.
        switch (preference.getKey()) {
            case "screenshot_output_dir":
                presenter.openDirectoryPicker(this, OutputDirectorySetting.getDirectory(preferences));
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void onOutputDirectorySelected(@NonNull String dir) {
        // The summary is updated only while FragmentUtils reports this fragment attached;
        // otherwise the picked directory is still saved but nothing on screen changes.
        if (FragmentUtils.isAttached(this)) {
            findPreference("screenshot_output_dir").setSummary(dir);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(preferences, requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.settings);
    }

    @Override
    @Nullable
    public String getOpenAfterCaptureSettingSummary() {
        return getPreferenceSummary("screenshot_image_format");
    }

    @Override
    @Nullable
    public String getImageFormatSettingSummary() {
        return getPreferenceSummary("screenshot_image_format");
    }

    @Override
    public void onSaveScreenshotSilentlySettingChanged(boolean isSaveSilentlyEnabled) {
        final PlaySoundSetting playAudioAfterCaptureSetting =
                (PlaySoundSetting) findPreference("play_sound_after_capture");
        if (playAudioAfterCaptureSetting != null) {
            playAudioAfterCaptureSetting.setEnabled(!isSaveSilentlyEnabled);
        } else {
            Timber.d("play sound setting is not enabled");
        }

        final DisplayMessageSetting displayMessageSetting = (DisplayMessageSetting)
                findPreference("display.msg.after.capture");

        if (displayMessageSetting != null) {
            displayMessageSetting.setEnabled(!isSaveSilentlyEnabled);
        } else {
            Timber.d("display messsage setting is not enabled");
        }
    }

    @Nullable
    private String getPreferenceSummary(String preference) {
        final Preference imagePreference = findPreference(preference);
        // A preference whose summary is null yields the string "null" here, not null; only a
        // missing preference returns null.
        return imagePreference != null ? String.valueOf(imagePreference.getSummary()) : null;
    }

    private void initOutputDirectoryPreference() {
        final Preference outputDirectoryPreference = findPreference("screenshot_output_dir");
        preferences = outputDirectoryPreference.getSharedPreferences();
        outputDirectoryPreference.setOnPreferenceClickListener(this);
    }
}
