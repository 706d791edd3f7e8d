/*
 * Flips the screenshot service without showing a screen, then closes. onCreate passes the wanted
 * state to ToggleScreenshotPermissions. The helper then calls toggleScreenshotService once storage
 * may be written, or onStoragePermissionDenied otherwise. Both paths end in finish.
 */
package com.tools.screenshot.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.triggers.ScreenshotTriggersService;

/**
 * Starts the screenshot service when it is stopped and stops it when it runs, once storage may be written.
 */
public class ToggleScreenshotServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wanted state is the opposite of what isRunning reports now.
        ToggleScreenshotPermissions.toggleScreenshotService(this, !ScreenshotTriggersService.isRunning());
    }

    void toggleScreenshotService(boolean enabled) {
        Intent intent = new Intent(this, ScreenshotTriggersService.class);
        if (enabled) {
            startService(intent);
        } else {
            stopService(intent);
        }
        // The activity closes once the service has been asked to start or stop.
        finish();
    }

    void onStoragePermissionDenied() {
        Toast.makeText(this, R.string.storage_permission_denied, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper uses the request code and results to decide whether to toggle or to report
        // the denial.
        ToggleScreenshotPermissions.onPermissionResult(this, requestCode, grantResults);
    }
}
