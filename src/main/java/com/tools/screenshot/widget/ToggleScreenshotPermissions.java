/*
 * Gates toggling the screenshot service on write-storage permission. If the permission is held,
 * the activity toggles at once. Otherwise the wanted on/off state is parked in the static
 * pendingRequest and the permission is requested with code 5. onPermissionResult then either
 * replays the toggle or reports the denial, and clears the pending request.
 */
package com.tools.screenshot.widget;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ToggleScreenshotPermissions {
  private static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
  /**
   * Static, so one pending toggle is shared across activity instances; a second request made
   * before a result arrives replaces the first.
   */
  private static GrantableRequest pendingRequest;

  static void toggleScreenshotService(ToggleScreenshotServiceActivity activity, boolean enabled) {
    if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
      activity.toggleScreenshotService(enabled);
    } else {
      pendingRequest = new PendingToggleRequest(activity, enabled);
      ActivityCompat.requestPermissions(activity, storagePermissions, 5);
    }
  }

  static void onPermissionResult(ToggleScreenshotServiceActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 5:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingRequest != null) {
            pendingRequest.grant();
          }
        } else {
          activity.onStoragePermissionDenied();
        }

        // Cleared on both outcomes, so a later result with code 5 cannot replay an old toggle.
        pendingRequest = null;
        break;
    }

  }

  /**
   * Holds the activity only through a WeakReference, so the static pendingRequest does not keep it
   * in memory; each method does nothing once the activity has been collected.
   */
  private final static class PendingToggleRequest implements GrantableRequest {
    private final WeakReference<ToggleScreenshotServiceActivity> activityRef;
    private final boolean enabled;

    private PendingToggleRequest(ToggleScreenshotServiceActivity activity, boolean enabled) {
      this.activityRef = new WeakReference<>(activity);
      this.enabled = enabled;
    }

    @Override
    public void proceed() {
      ToggleScreenshotServiceActivity activity = this.activityRef.get();
      if (activity != null) {
        ActivityCompat.requestPermissions(activity, storagePermissions, 5);
      }

    }

    @Override
    public void cancel() {
      ToggleScreenshotServiceActivity activity = this.activityRef.get();
      if (activity != null) {
        activity.onStoragePermissionDenied();
      }

    }

    @Override
    public void grant() {
      ToggleScreenshotServiceActivity activity = this.activityRef.get();
      if (activity != null) {
        activity.toggleScreenshotService(this.enabled);
      }

    }
  }
}
