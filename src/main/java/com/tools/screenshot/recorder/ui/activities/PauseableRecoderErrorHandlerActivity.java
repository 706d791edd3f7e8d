package com.tools.screenshot.recorder.ui.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Target of the recorder's error notification; the app has no recorder code yet.
 */
public class PauseableRecoderErrorHandlerActivity extends AppCompatActivity {
}
