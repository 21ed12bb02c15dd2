/*
 * Reads and writes the gesture pin through the gesture library's ConfigUtil.
 */
package com.obtavan.uziborrow.utils;

import android.content.Context;

import com.leo.gesturelibrary.util.ConfigUtil;
import com.obtavan.uziborrow.constant.CacheValue;

/**
 * The gesture pin, kept where the gesture-lock view keeps it (CacheValue.PASS_KEY).
 */
public class PasswordUtil {

    public static String getPin(Context context) {
        // Called each time for its side effect: it gives ConfigUtil a context before its static
        // getString and putString run.
        ConfigUtil.getInstance(context);
        return ConfigUtil.getString(CacheValue.PASS_KEY);
    }

    public static void savePin(Context context, String pin) {
        ConfigUtil.getInstance(context);
        ConfigUtil.putString(CacheValue.PASS_KEY, pin);
    }
}
