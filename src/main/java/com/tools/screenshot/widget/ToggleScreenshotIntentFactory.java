/*
 * Builds the intent that opens ToggleScreenshotServiceActivity to flip the screenshot service on
 * or off.
 */
package com.tools.screenshot.widget;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

public class ToggleScreenshotIntentFactory {
    /**
     * No fields, so the injector can create it with no bindings.
     */
    @Inject
    public ToggleScreenshotIntentFactory() {
    }

    public Intent toggle(Context context) {
        return new Intent(context, ToggleScreenshotServiceActivity.class);
    }
}
