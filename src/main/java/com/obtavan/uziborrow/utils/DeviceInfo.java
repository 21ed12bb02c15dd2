/*
 * Collects device and app details into public static fields the first time setInstance runs with a
 * Context. Later calls leave the fields unchanged, and until that first call every field reads
 * null.
 */
package com.obtavan.uziborrow.utils;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {
    private static DeviceInfo instance = null;
    public static String version;   //应用版本
    public static String os_version;    //Android 系统版本（SDK_INT）
    public static String model; //手机型号
    public static String operator;
    public static String uuid;
    public static String deviceId;
    public static String channelname; //渠道名称
    public static String tracker_u;
    public static String screensize;

    public static void setInstance(Context context){
        if(instance == null){
            instance = new DeviceInfo(context);
        }
    }

    private DeviceInfo(Context context){
        version = VersionInfoUtil.getVersionName(context);
        // Holds the numeric API level as text, for example "28", not a release name.
        os_version = String.valueOf(Build.VERSION.SDK_INT);
        model = Build.MODEL;

        operator = DeviceUtil.getDeviceOperator(context);
        uuid = DeviceUtil.getUUID(context);
        // deviceId is the same value as uuid, not a separate identifier.
        deviceId = uuid;
        // channelname is never set here and stays null; tracker_u is set to an empty string.
        tracker_u = "";
        screensize = DeviceUtil.getScreenSize(context);
    }
}
