/*
 * Base activity that turns on the up arrow in onCreate, after super.onCreate has set up the
 * support action bar.
 */
package com.tools.screenshot.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen whose action bar shows the up arrow; the subclass handles android.R.id.home.
 */
public class BackNavigableActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // Themes without an action bar return null, and the arrow is then skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
