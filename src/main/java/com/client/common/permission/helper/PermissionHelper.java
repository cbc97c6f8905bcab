package com.client.common.permission.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permissions of the image picker: asks for the ones not granted yet. */
public final class PermissionHelper {

    public static final int REQUEST_CODE = 1101;

    public final String getSpecialPermission() {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    }

    /** True when all-files access is held; otherwise opens its settings page and answers false. */
    public final boolean requestSpecialPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
            return true;
        }
        if (activity != null) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
        return false;
    }

    /** Sends the user to the app's settings page, where a denied permission can be granted. */
    public final void showDeniedHint(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }

    /** Returns true when the media permission is missing and has been asked for. */
    public final boolean showMediaRationale(Activity activity, String tag, boolean media) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ask(activity, permission);
    }

    /** Returns true when the camera permission is missing and has been asked for. */
    public final boolean showRationale(Activity activity, String tag, boolean media) {
        return ask(activity, Manifest.permission.CAMERA);
    }

    private boolean ask(Activity activity, String permission) {
        if (activity == null) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        return true;
    }
}
