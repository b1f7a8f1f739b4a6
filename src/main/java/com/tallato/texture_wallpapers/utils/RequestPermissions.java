package com.tallato.texture_wallpapers.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and asks for the storage permission that setting and saving wallpapers need. The answer
 * comes back to the activity's onRequestPermissionsResult with REQUEST_CODE.
 */
public class RequestPermissions {

    public static final int REQUEST_CODE = 10;

    public static boolean checkPermissions(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CODE);
    }
}
