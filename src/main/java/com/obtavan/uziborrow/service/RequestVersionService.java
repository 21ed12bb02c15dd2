/*
 * Runs a version check each time the service is started: it reads the local version code, sends a
 * VersionUpdateParams body on an IO thread and handles the reply on the main thread. When the
 * reply code is "0000" and update is "1", it copies the version data into static fields of
 * VersionInfoUtil and broadcasts MainActivity.VERSION_UPDATE_CHANGE, so receivers read those
 * statics after the broadcast. Any other reply leaves the statics untouched, and errors are only
 * logged.
 */
package com.obtavan.uziborrow.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.client.ApiHost;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.VersionData;
import com.obtavan.uziborrow.request.VersionUpdateParams;
import com.obtavan.uziborrow.utils.LogUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.VersionInfoUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RequestVersionService extends Service {

    /**
     * The service is itself a Context, so this field gives the callbacks access to resources and
     * broadcasting.
     */
    private Context mContext = this;

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startRequestVersion();
        // The request runs asynchronously, so this returns the superclass start mode before any
        // reply arrives.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startRequestVersion() {
        LogUtil.i("RequestVersionService startRequestVersion");

        requestUpdateApp();
    }

    public void requestUpdateApp() {
        // Declared final so the anonymous callback can capture it and later store it as the local
        // version code.
        final int versionCode = VersionInfoUtil.getVersionCode(mContext);

        // Platform type is "1" and the version code is sent as text, so 12 becomes "12".
        NetWorkClient.getApiService().checkAppVersion(new VersionUpdateParams("1", versionCode + "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<VersionData>>() {
                    @Override
                    public void call(ResultData<VersionData> versionUpdateVOResultData) {
                        // A null reply or any code other than "0000" ends handling with no change
                        // to the statics.
                        if (null == versionUpdateVOResultData || !"0000".equals(versionUpdateVOResultData
                                .getCode())) {
                            return;
                        }
                        VersionData resultVersion = versionUpdateVOResultData.getResult();
                        //update(1)为需要升级
                        if ("1".equals(resultVersion.getUpdate())) {
                            VersionInfoUtil.localVersionCode = versionCode;
                            VersionInfoUtil.serviceVersionCode = Integer.parseInt(resultVersion.getVersionCode());
                            VersionInfoUtil.versionRemark = resultVersion.getVersionRemark();
                            VersionInfoUtil.updateFag = resultVersion.getUpdateFag();

                            if (StringUtil.isNotBlank(resultVersion.getVersionUrl())) {
                                // Links starting with "http" are kept as they are; any other path
                                // is appended to ApiHost.getURL(), so "/app.apk" becomes the base
                                // URL followed by "/app.apk".
                                if (resultVersion.getVersionUrl().startsWith("http")) {
                                    VersionInfoUtil.versionUrl = resultVersion.getVersionUrl();
                                } else {
                                    VersionInfoUtil.versionUrl = ApiHost.getURL() + resultVersion.getVersionUrl();
                                }

                            } else {
                                // A blank or missing URL is stored as an empty string rather than
                                // null.
                                VersionInfoUtil.versionUrl = "";
                            }
                            //发送广播
                            mContext.sendBroadcast(new Intent(MainActivity.VERSION_UPDATE_CHANGE));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures are only logged, leaving the version statics
                        // as they were.
                        LogUtil.i("version_update:" + throwable);
                    }
                });
    }

    /**
     * Returns the R.string.soft_update_info resource text when the remark is blank, and otherwise
     * returns the remark itself.
     */
    private String getVersionRemark(String versionRemark) {
        if (!StringUtil.isNotBlank(versionRemark)) {
            return mContext.getResources().getString(R.string.soft_update_info);
        }
        return versionRemark;
    }
}
