/*
 * Sets up app-wide state when the process starts: a static handle to the application, the folder
 * where records are saved, and the settings object. Settings are read once from private
 * SharedPreferences as JSON in onCreate and then served from memory. saveConfigBean replaces the
 * in-memory copy and writes it back. Activities register and unregister themselves in a shared
 * list.
 */
package com.mitezo.ienv;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.common.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app's settings (ConfigBean, kept as JSON in SharedPreferences) and the
 * list of open screens, and sets the folder where records are saved.
 */
public class MyApp extends Application {
    private static final String SP_CONFIG = "sp_config";
    private static final String KEY_CONFIG = "config";

    /**
     * Assigned in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static MyApp instance;
    private ConfigBean mConfigBean;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File root = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is then used instead.
        if (root == null) {
            root = getFilesDir();
        }
        // Has to be set before any code reads FileUtil.projectDir to build record paths.
        FileUtil.projectDir = new File(root, "iEnv").getAbsolutePath();
        mConfigBean = loadConfigBean();
    }

    public static MyApp getInstance() {
        return instance;
    }

    public ConfigBean getmConfigBean() {
        return mConfigBean;
    }

    public void saveConfigBean(ConfigBean configBean) {
        mConfigBean = configBean;
        // The field is updated first, so readers see the new settings at once while apply writes
        // them to disk in the background.
        getSharedPreferences(SP_CONFIG, MODE_PRIVATE).edit()
                .putString(KEY_CONFIG, new Gson().toJson(configBean)).apply();
    }

    private ConfigBean loadConfigBean() {
        SharedPreferences sp = getSharedPreferences(SP_CONFIG, MODE_PRIVATE);
        String json = sp.getString(KEY_CONFIG, null);
        // A missing or empty string, unparsable JSON, or a null parse result all fall through to a
        // new default ConfigBean, so loadConfigBean always returns an object.
        if (!TextUtils.isEmpty(json)) {
            try {
                ConfigBean bean = new Gson().fromJson(json, ConfigBean.class);
                if (bean != null) {
                    return bean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ConfigBean();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
