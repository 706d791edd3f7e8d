package com.tools.screenshot.settings.ui;

import android.support.v7.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
}
