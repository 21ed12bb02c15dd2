/*
 * Reads facts about the device: the network operator name, an id for the device and the screen
 * size in pixels. Each call queries the system again.
 */
package com.obtavan.uziborrow.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

public class DeviceUtil {

    public static String getDeviceOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when the system gives no telephony service.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    /**
     * The system's id for this device, or, where it gives none, one derived from the build.
     */
    public static String getUUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fallback is a name-based UUID of the fingerprint plus the model, so every device
        // with the same build gets the same id.
        return id != null ? id : UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL).getBytes()).toString();
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example "1080x1920": the width comes first and follows the current orientation.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
