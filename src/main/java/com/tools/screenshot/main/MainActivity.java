package com.tools.screenshot.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tools.screenshot.R;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.viewer.fragments.VideosFragment;

/**
 * The app's main window.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null && getIntent().getIntExtra(IntentFactory.EXTRA_ITEM_ID, 0) == R.id.videos) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new VideosFragment()).commit();
        }
    }
}
