/*
 * Issues two requests through the shared API service: sending an SMS for a mobile number and
 * template code, and submitting mobile, nvc and password to the find-password endpoint. Each call
 * subscribes on the io scheduler and observes on the Android main thread, then hands the reply or
 * the error to the data bridge passed to the constructor. The returned Subscription lets the
 * caller unsubscribe, and the null checks drop callbacks once release() has cleared the bridge.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.AlertPwdParams;
import com.obtavan.uziborrow.request.SmsParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlertPwdModel extends BaseModel<BaseDataBridge.AlertPwdDataBridge> {
    public AlertPwdModel(BaseDataBridge.AlertPwdDataBridge alertPwdDataBridge) {
        this.dataBridge = alertPwdDataBridge;
    }

    /**
     * The body is SmsParams' string form; the reply goes to onCodeBackSuccess rather than
     * onSuccess, so the bridge can tell it apart from the find-password reply.
     */
    public Subscription sendSms(String mobile, String tpl_code) {
        return NetWorkClient.getApiService().sendSms(new SmsParams(mobile, tpl_code).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                    @Override
                    public void call(ResultData resultData) {
                        // Skipped when release() has nulled the bridge while the request was in
                        // flight.
                        if (dataBridge != null) {
                            dataBridge.onCodeBackSuccess(resultData);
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

    /**
     * The AlertPwdParams string is the body; the reply goes to the generic onSuccess, and errors
     * from both methods share onFailure.
     */
    public Subscription findPassword(String mobile, String nvc, String password) {
        return NetWorkClient.getApiService().findpassword(new AlertPwdParams(mobile, nvc, password).toString())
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
