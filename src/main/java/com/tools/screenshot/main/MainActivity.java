package com.tools.screenshot.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.tools.screenshot.R;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.viewer.fragments.ImagesFragment;
import com.tools.screenshot.viewer.fragments.VideosFragment;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory;

/**
 * The app's main window: the screenshots folder, the favourites and the videos.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);
        if (savedInstanceState == null) {
            show(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        show(intent);
    }

    /**
     * An image's folder when the intent names one, else the navigation item it asks for.
     */
    private void show(Intent intent) {
        String folder = intent.getStringExtra(IntentFactory.EXTRA_FOLDER);
        if (folder != null) {
            navigation.getMenu().findItem(R.id.screenshots).setChecked(true);
            replace(ImagesFragment.newFolderInstance(folder));
        } else {
            navigation.setSelectedItemId(intent.getIntExtra(IntentFactory.EXTRA_ITEM_ID, R.id.screenshots));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toggle_service:
                startActivity(new ToggleScreenshotIntentFactory().toggle(this));
                return true;
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.screenshots:
                replace(ImagesFragment.newFolderInstance(null));
                return true;
            case R.id.favorites:
                replace(ImagesFragment.newFavoritesInstance());
                return true;
            case R.id.videos:
                replace(new VideosFragment());
                return true;
            default:
                return false;
        }
    }

    private void replace(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
