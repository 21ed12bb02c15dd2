/*
 * Names used as keys for cached and preference data, kept in one place so every reader and writer
 * uses the same string.
 */
package com.obtavan.uziborrow.constant;

public class CacheValue {

    /* cache file for preference*/
    public static final String HOME_CACHE = "home_cache";
    public static final String USER_CACHE = "user_center_cache";
    public static final String MY_ASSET_CACHE ="my_asset_cache";
    public static final String MY_RED_COUPON_CACHE ="my_red_coupon_cache";
    public static final String VERSION_DATA ="version_data";

    /**
     * Unlike the constants above, this key and the next are not final, so any code can reassign
     * them at run time.
     */
    public static String PASS_KEY = "PASS_KEY_MAP";
    /* 二级页面携带的参数 */
    public static String INTENT_SECONDACTIVITY_KEY = "INTENT_SECONDACTIVITY_KEY_MAP";
}
