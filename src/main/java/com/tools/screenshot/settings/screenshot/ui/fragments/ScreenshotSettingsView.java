/*
 * Lists the calls a screenshot settings screen answers: two summaries it may leave null, and
 * callbacks for when silent saving changes or an output directory is chosen.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

interface ScreenshotSettingsView {

    @Nullable
    String getOpenAfterCaptureSettingSummary();

    @Nullable
    String getImageFormatSettingSummary();

    void onSaveScreenshotSilentlySettingChanged(boolean isSaveSilentlyEnabled);

    void onOutputDirectorySelected(@NonNull String dir);
}
