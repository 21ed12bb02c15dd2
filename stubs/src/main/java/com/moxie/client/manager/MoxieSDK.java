package com.moxie.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moxie.client.model.MxParam;

import java.util.UUID;

/**
 * Replacement for the data-authorisation SDK (a sign-in service that cannot be had here). It
 * shows no UI: start() reports the import of the asked-for source as done, on the main thread,
 * with a new task id. Without a source (no function set) it reports code 0, import failed.
 */
public class MoxieSDK {

    private static MoxieSDK instance;

    private Handler handler;

    public static synchronized MoxieSDK getInstance() {
        if (instance == null) {
            instance = new MoxieSDK();
        }
        return instance;
    }

    public void start(Activity activity, MxParam param, final MoxieCallBack callBack) {
        final MoxieContext context = new MoxieContext(activity);
        String function = param.getFunction();
        final MoxieCallBackData data;
        if (function == null) {
            data = new MoxieCallBackData(0, null, null, false, "未指定导入类型");
        } else {
            data = new MoxieCallBackData(1, function, UUID.randomUUID().toString(), true, "导入成功");
        }
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.callback(context, data);
            }
        });
    }

    /** Drops any result not yet delivered. */
    public void clear() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
