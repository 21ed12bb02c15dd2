/*
 * Holds the app's process-wide user session in static fields: the login data, a device UUID,
 * cached home banner and dictionary data, and a cookie string. login keeps the data in memory and
 * in ACache, makes a new UUID and notifies loginObservable. logout clears the in-memory login and
 * the cached user data, then notifies the same observable. getUuid creates and stores a random
 * UUID on first use. setMessageNum hands the count to messageNumObservable without keeping it
 * here.
 */
package com.obtavan.uziborrow.utils;

import com.obtavan.uziborrow.bean.DictBean;
import com.obtavan.uziborrow.constant.UserDataValue;
import com.obtavan.uziborrow.data.HomeBannerResultData;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.observable.LoginObservable;
import com.obtavan.uziborrow.observable.MessageNumObservable;

import java.util.UUID;

public class User {
    private static LoginData loginData;
    private static int messageUnReadNum;
    private static String uuid;
    private static HomeBannerResultData homeData;
    public static LoginObservable loginObservable = new LoginObservable();
    public static MessageNumObservable messageNumObservable = new MessageNumObservable();
    private static String cookie = "";
    public static void setLoginData(LoginData login) {
        loginData = login;
    }
    public static LoginData getLoginData() {
        return loginData;
    }
    public static String getUuid() {
        // A blank UUID is replaced by a fresh random one, which is also written to ACache, so
        // callers never get a blank value back.
        if(StringUtil.isBlank(uuid)) {
            initUuid();
        }
        return uuid;
    }
    public static void setUuid(String newUuid) {
        // A non-blank UUID is kept only in memory and is not written to the cache; a blank one
        // triggers a new random, cached UUID instead.
        if(StringUtil.isNotBlank(newUuid)){
            uuid = newUuid;
        } else {
            initUuid();
        }
    }
    public static void initUuid() {
        uuid = UUID.randomUUID().toString();
        ACache cache = ACache.get();
        cache.put(UserDataValue.UUID_DATA,uuid);
    }
    public static HomeBannerResultData getHomeData() {
        return homeData;
    }
    public static void setHomeData(HomeBannerResultData homeData) {
        User.homeData = homeData;
    }
    private static DictBean dictBean;
    public static DictBean getDictBean() {
        return dictBean;
    }
    public static void setDictBean(DictBean dictBean) {
        User.dictBean = dictBean;
    }
    /**
     * 用户登陆
     *
     */
    public static void login(LoginData data) {
        loginData = data;
        ACache cache = ACache.get();
        cache.put(UserDataValue.USER_DATA, data);
        // user_data is written even when data is null; user_juid and the account (user_name) are
        // written only for non-null data.
        if(data != null){
            cache.put("user_juid",data.getJuid());
            cache.put(UserDataValue.USER_NAME, data.getUserAccount());
        }
        // Each login makes a new UUID, replacing any value set earlier through setUuid.
        initUuid();
        loginObservable.login(loginData);
    }

    /**
     * 用户登出
     */
    public static void logout() {
        loginData = null;
        // Only the user_data entry is removed; the user_juid and user name cache entries and the
        // current UUID stay as they are.
        ACache.get().remove(UserDataValue.USER_DATA);
        loginObservable.logout();
    }

    public static void setMessageNum(int messageNum) {
        messageNumObservable.changeMessageNum(messageNum);
    }
    public static boolean isLogin() {
        return loginData != null;
    }
    public static String getUserId() {
        // Returns an empty string, not null, when nobody is logged in.
        return loginData != null ? String.valueOf(loginData.getJuid()) : "";
    }
    public static String getCookie() {
        if (StringUtil.isNotBlank(cookie)) {
            return cookie;
        }
        return "";
    }
    public static void setCookie(String cook){
        cookie = cook;
    }
}
