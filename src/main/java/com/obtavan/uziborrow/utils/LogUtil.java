package com.obtavan.uziborrow.utils;

import android.util.Log;

/**
 * Logs only in log mode (Config.LOG_MODE).
 */
public class LogUtil {
    private static final String TAG = "uziborrow";

    public static void i(String msg) {
        if (Config.LOG_MODE) {
            Log.i(TAG, msg);
        }
    }
}
