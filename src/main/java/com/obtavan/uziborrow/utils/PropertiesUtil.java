/*
 * Wraps the private "properties" preferences file for string reads and writes.
 */
package com.obtavan.uziborrow.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one preferences file whatever context opens it.
 */
public class PropertiesUtil {
    private SharedPreferences preferences;

    public PropertiesUtil(Context context) {
        // Using the application context means the instance never holds on to a short-lived
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences("properties", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value in memory.
        preferences.edit().putString(key, value).apply();
    }
}
