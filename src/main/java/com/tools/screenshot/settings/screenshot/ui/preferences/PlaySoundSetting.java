/*
 * Inflatable from preference XML through its two-argument constructor; it behaves exactly like a
 * CheckBoxPreference.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class PlaySoundSetting extends CheckBoxPreference {

    public PlaySoundSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
