/*
 * Runs once when the process starts, before any screen: it hands the application context to the
 * cache, city and device helpers, stores the screen size in Config, and reloads the saved login
 * data and uuid from the cache into User.
 */
package com.obtavan.uziborrow;

import android.app.Application;
import android.util.DisplayMetrics;

import com.obtavan.uziborrow.constant.UserDataValue;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.utils.ACache;
import com.obtavan.uziborrow.utils.CityManagerUtil;
import com.obtavan.uziborrow.utils.Config;
import com.obtavan.uziborrow.utils.DeviceInfo;
import com.obtavan.uziborrow.utils.User;

/**
 * Process start: gives the context-free helpers the app's context, reads the device and screen,
 * and restores the saved login.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ACache.init has to run before the two ACache.get() reads below that restore the saved
        // login and uuid.
        ACache.init(this);
        CityManagerUtil.init(this);
        DeviceInfo.setInstance(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Config.SCREEN_WIDTH = metrics.widthPixels;
        Config.SCREEN_HEIGHT = metrics.heightPixels;
        User.setLoginData((LoginData) ACache.get().getAsObject(UserDataValue.USER_DATA));
        User.setUuid(ACache.get().getAsString(UserDataValue.UUID_DATA));
    }
}
