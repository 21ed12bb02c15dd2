/*
 * Mutable static settings read across the app: debug and log switches, default screen size of 1080
 * by 1920, and image sizes, the unset ones starting at 0.
 */
package com.obtavan.uziborrow.utils;

/**
 * 项目相关
 */
public class Config {
    public static boolean DEBUG_MODE = false;// debug开发模式

    public static boolean LOG_MODE = false;// log模式

    public static int SCREEN_HEIGHT = 1920;

    public static int SCREEN_WIDTH = 1080;

    /**
     * Computed once at class load as 1080 / 2.5 = 432; later changes to SCREEN_WIDTH do not update
     * it.
     */
    public static int MAIN_IMG_SCREEN_HEIGHT = (int)(SCREEN_WIDTH / 2.5);

    public static int MAIN_AD_IMG_WIDTH ;

    public static int MAIN_AD_IMG_HEIGHT ;

    public static int MAIN_ACTIVITY_IMG_WIDTH ;

    public static int MAIN_ACTIVITY_IMG_HEIGHT ;

    public static String SYSTEM_OS = "android";
}
