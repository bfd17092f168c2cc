/*
 * Reads the app's display label and version name from the package manager.
 */
package com.mitezo.ienv.common;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // If the package info cannot be read, the version comes back as an empty string rather
            // than null.
            return "";
        }
    }
}
