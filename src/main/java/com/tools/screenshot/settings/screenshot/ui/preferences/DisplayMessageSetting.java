/*
 * A plain checkbox preference that adds nothing to CheckBoxPreference; the two-argument
 * constructor lets it be inflated from preference XML.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class DisplayMessageSetting extends CheckBoxPreference {

    public DisplayMessageSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
