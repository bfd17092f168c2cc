/*
 * Serves as the common base for the app's activities. On creation it stores a self reference and
 * the application object, registers the activity with that application, starts the location and
 * storage permission checks and tints the status bar. On destruction it unregisters the activity.
 * Permission replies that are not fully granted log the denial and show a warning dialog whose
 * only button closes the activity. Saved state has the support-library fragment entry removed
 * before it is kept.
 */
package com.mitezo.ienv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.common.PermissionUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * Self reference set in onCreate, so anonymous listeners in subclasses can pass the activity
     * as a Context (for example when building an Intent).
     */
    public BaseActivity the;
    public MyApp mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            the = this;
            // If the application object is not a MyApp, the cast throws, the exception is only
            // logged, and mApp stays null.
            mApp = (MyApp) getApplication();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Registers this activity with the application; onDestroy undoes this through
            // finishActivity.
            mApp.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both checks share one try block, so if the location check throws, the storage check
            // is skipped.
            PermissionUtil.CheckLocationPermission(this);
            PermissionUtil.CheckStoragePermission(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        MyApp.setStatusBarColor(the, getColor(R.color.blue_gazelle));
        Log.i("-----------", "Activity:" + this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mApp.finishActivity(this);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Drops the saved fragment state from the bundle, so a recreated activity does not
            // restore fragments from it.
            outState.remove("android:support:fragments");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100 only the first result is checked; an empty result array counts as a
        // denial.
        if (100 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("PermissionsResult", "onRequestPermissionsResult granted");
            } else {
                Log.i("PermissionsResult", "onRequestPermissionsResult denied");
                showWaringDialog();
            }
        } else if (PermissionUtil.REQUEST_LOCATION == requestCode) {
            // Location and storage requests need every result granted; an empty array passes the
            // check, since hasAllPermissionsGranted finds nothing denied.
            if (hasAllPermissionsGranted(grantResults)) {
                Log.i("PermissionsResult", "onRequestPermissionsResult granted");
            } else {
                Log.i("PermissionsResult", "onRequestPermissionsResult denied");
                showWaringDialog();
            }
        } else if (PermissionUtil.REQUEST_STORAGE == requestCode) {
            if (hasAllPermissionsGranted(grantResults)) {
                Log.i("PermissionsResult", "onRequestPermissionsResult granted");
            } else {
                Log.i("PermissionsResult", "onRequestPermissionsResult denied");
                showWaringDialog();
            }
        }

    }

    /**
     * Returns false at the first PERMISSION_DENIED. For example {GRANTED, DENIED} gives false and
     * {} gives true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showWaringDialog() {
        // The dialog's single button calls finish(), so any denial ends up closing the current
        // activity.
        new AlertDialog.Builder(this)
                .setTitle("警告！")
                .setMessage("请前往设置->应用->UTienv->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
