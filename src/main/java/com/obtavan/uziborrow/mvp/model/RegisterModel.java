/*
 * Issues the two network calls of registration: sendSms requests a verification code for a mobile
 * number, and register submits the number, password, code and recommend code. Both calls run on
 * RxJava's io scheduler and switch to the Android main thread before reporting. Results go to the
 * RegisterResultDataBridge in dataBridge, and both methods share onFailure for errors. Nothing
 * here forces sendSms to run first; register sends whatever verify_code the caller collected.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.RegisterParams;
import com.obtavan.uziborrow.request.SmsParams;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterModel extends BaseModel<BaseDataBridge.RegisterResultDataBridge> {

    private String pwsString=null;

    /**
     * A null bridge is accepted; each callback checks for it and otherwise drops the result.
     */
    public RegisterModel (BaseDataBridge.RegisterResultDataBridge bridge){
         super.dataBridge=bridge;
    }

    /**
     * The four arguments plus the fixed "1" go to RegisterParams in this position order. The
     * LoginData reply is forwarded to onSuccess without inspection.
     */
    public Subscription register(String mobile, String password, String verify_code,String recommend_code) {
        Observable<ResultData<LoginData>> observable = NetWorkClient.getApiService().register(new RegisterParams(mobile, password, verify_code, recommend_code, "1").toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<LoginData>>() {
                               @Override
                               public void call(ResultData<LoginData> resultData) {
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
                           }
                );
    }

    /**
     * 发送验证码
     */
    public Subscription sendSms(String mobile) {
        // The second SmsParams argument is always the literal "MSG_REG_" in this model. The plain
        // ResultData reply goes to onCodeBackSuccess, while errors go to the same onFailure that
        // register uses.
        Observable<ResultData> observable = NetWorkClient.getApiService().sendSms(new SmsParams(mobile, "MSG_REG_").toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                               @Override
                               public void call(ResultData resultData) {
                                   if (dataBridge!=null) {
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
                           }
                );
    }
}
