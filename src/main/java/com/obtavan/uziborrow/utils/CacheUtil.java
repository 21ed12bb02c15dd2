/*
 * Stores Serializable values in one shared ACache, fetched once when the class loads, with a save
 * time such as TIME_DAY (86400 seconds), and reads them back as Object.
 */
package com.obtavan.uziborrow.utils;

import java.io.Serializable;

public class CacheUtil {

    public static final int TIME_DAY = 60 * 60 * 24;
    public static final int TIME_HOUR = 60 * 60;
    public static final int TIME_MINUTE = 60;

    private static ACache aCache = ACache.get();

    public static void putSerializableCache(String key, Serializable bean, int saveTime){

        aCache.put(key, bean, saveTime);

    }

    public static Object getSerializableCache(String key){

        return aCache.getAsObject(key);
    }
}
