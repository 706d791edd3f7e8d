/*
 * Runs the storage permission check for ImagesFragment. If read and write access are both already
 * held, the fragment is told at once. Otherwise the fragment requests them, and the answer comes
 * back through onPermissionResult.
 */
package com.tools.screenshot.viewer.fragments;

import permissions.dispatcher.PermissionUtils;

final class ImagesPermissionHelper {
  private static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
      "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void checkStoragePermission(ImagesFragment fragment) {
    if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
      fragment.onStoragePermissionGranted();
    } else {
      // Request code 2 must match the case in onPermissionResult, or the answer is ignored.
      fragment.requestPermissions(storagePermissions, 2);
    }
  }

  static void onPermissionResult(ImagesFragment fragment, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 2:
        // Every requested storage permission must be granted
        if (PermissionUtils.verifyPermissions(grantResults)) {
          fragment.onStoragePermissionGranted();
        } else {
          fragment.onStoragePermissionDenied();
        }
        break;
    }
  }
}
