package com.leo.gesturelibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement for the gesture-lock library's settings store (the library is not served): one
 * shared preferences file, opened by getInstance and then used through the static members.
 */
public class ConfigUtil {
    private static ConfigUtil instance;
    private static SharedPreferences preferences;

    public static ConfigUtil getInstance(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("gesture_lock", Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new ConfigUtil();
        }
        return instance;
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return preferences.getString(key, null);
    }
}
