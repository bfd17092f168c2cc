/*
 * Thin wrappers over private SharedPreferences files named by the caller, for booleans and
 * strings. Writes use apply, so reads see the value at once while disk writes happen later.
 * Argument order differs: the boolean methods take the context first, the string methods the file
 * name first.
 */
package com.mitezo.ienv.common;

import android.content.Context;

public class SharedPrefUtil {

    public static void saveBoolean(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void saveString(String file, Context context, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String file, Context context, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void remove(String file, Context context, String key) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
