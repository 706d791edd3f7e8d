/*
 * Forwards each change of the save-silently preference to the presenter, whose boolean result
 * decides whether the preference keeps the new value.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.preference.Preference;

final class SaveSilentlyChangeListener implements Preference.OnPreferenceChangeListener {
    private final ScreenshotSettingsPresenter presenter;

    SaveSilentlyChangeListener(ScreenshotSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return presenter.onSaveScreenshotSilentlyChanged(preference, newValue);
    }
}
