/*
 * Saves a gesture password through the shared API service. The request subscribes on the io
 * scheduler and delivers on the Android main thread, then passes the reply to onSuccess or the
 * error to onFailure of the bridge given at construction.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.GestureParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GestureModel extends BaseModel<BaseDataBridge<ResultData>> {
    public GestureModel(BaseDataBridge<ResultData> resultDataBaseDataBridge) {
        this.dataBridge = resultDataBaseDataBridge;
    }

    /**
     * The pwd string is wrapped in GestureParams and sent as its toString form; the returned
     * Subscription lets the caller cancel a pending save.
     */
    public Subscription saveHandPwd(String pwd) {
        return NetWorkClient.getApiService().saveHandPwd(new GestureParams(pwd).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                    @Override
                    public void call(ResultData resultData) {
                        if (dataBridge != null) {
                            dataBridge.onSuccess(resultData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (dataBridge != null) {
                            dataBridge.onFailure(throwable);
                        }
                    }
                });
    }

}
