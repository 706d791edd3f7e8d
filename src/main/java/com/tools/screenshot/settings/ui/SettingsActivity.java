/*
 * Hosts the screenshot settings fragment as the whole content of the activity, using the framework
 * fragment manager.
 */
package com.tools.screenshot.settings.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsFragment;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // Because the framework fragment manager is used, the fragment must be an
            // android.app.Fragment, not a support one.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ScreenshotSettingsFragment())
                    .commit();
        }
    }
}
