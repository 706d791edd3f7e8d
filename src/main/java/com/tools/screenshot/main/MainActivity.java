package com.tools.screenshot.main;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's main window.
 */
public class MainActivity extends AppCompatActivity {
}
