/*
 * Requests runtime permissions for location, plus Bluetooth scan and connect from API 31, and for
 * storage below API 29. request asks only for the permissions not yet granted and skips the call
 * when none are missing. IsCanLocationPermission checks the same list that the location request
 * uses, so both agree on what counts as granted.
 */
package com.mitezo.ienv.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the app needs. The request codes are the ones BaseActivity watches.
 */
public class PermissionUtil {
    public static final int REQUEST_LOCATION = 102;
    public static final int REQUEST_STORAGE = 103;

    private static String[] locationPermissions() {
        // From API 31 (S) Bluetooth scanning and connecting are runtime permissions, so they join
        // the location group here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static void CheckLocationPermission(Activity activity) {
        request(activity, locationPermissions(), REQUEST_LOCATION);
    }

    /**
     * Records are saved in the app's own folder, which needs no permission from API 29 on.
     */
    public static void CheckStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        request(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    public static boolean IsCanLocationPermission(Context context) {
        for (String permission : locationPermissions()) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // A single missing permission is enough to report false.
                return false;
            }
        }
        return true;
    }

    private static void request(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no request is made, so no result arrives for that
        // request code.
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }
}
