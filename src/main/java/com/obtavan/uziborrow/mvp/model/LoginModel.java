/*
 * Logs a user in, requests an SMS code and stores a gesture password, reporting each reply to a
 * RegisterResultDataBridge. Every request is turned into one string by a params object's
 * toString(), run on the io scheduler and delivered on the Android main thread. Each success has
 * its own bridge callback, and every error goes to onFailure. Each method returns its Subscription
 * so the caller can cancel it.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.GestureParams;
import com.obtavan.uziborrow.request.LoginParams;
import com.obtavan.uziborrow.request.SmsParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The type argument fixes the bridge to RegisterResultDataBridge, which declares the login, code
 * and gesture callbacks used here.
 */
public class LoginModel extends BaseModel<BaseDataBridge.RegisterResultDataBridge> {

    /**
     * Stored in the inherited dataBridge field. A null value makes every callback in this class do
     * nothing.
     */
    public LoginModel(BaseDataBridge.RegisterResultDataBridge bridge) {
        this.dataBridge = bridge;
    }

    /**
     * 登录
     *
     * @param mobile
     * @param password
     * @param verify_code
     * @param login_flag
     * @return
     */
    public Subscription login(String mobile, String password, String verify_code, String login_flag) {
        // Two fixed literals are appended to the caller's four values: "1" and "MSG_LOGIN_".
        // sendSms passes the same "MSG_LOGIN_" literal, so changing it in one method and not the
        // other makes the two requests disagree.
        return NetWorkClient.getApiService().login(new LoginParams(mobile, password, verify_code, login_flag, "1", "MSG_LOGIN_").toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // Any failure, including network errors, reaches the bridge here instead
                        // of escaping as an unhandled Rx error.
                        if (dataBridge != null) {
                            dataBridge.onFailure(throwable);
                        }
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @return
     */
    public Subscription sendSms(String mobile) {
        // The reply type is raw ResultData with no typed payload, so onCodeBackSuccess gets only
        // what ResultData itself holds.
        return NetWorkClient.getApiService().sendSms(new SmsParams(mobile, "MSG_LOGIN_").toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                    @Override
                    public void call(ResultData resultData) {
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
     * Sends the gesture string through GestureParams, with no check on its length or format.
     * Success is reported through onClearGesturePwdBackSuccess, so the bridge must handle this
     * save in that callback.
     */
    public Subscription saveHandPwd(String handPwd) {
        return NetWorkClient.getApiService().saveHandPwd(new GestureParams(handPwd).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                    @Override
                    public void call(ResultData resultData) {
                        if (dataBridge != null) {
                            // There is no separate save callback. This is the only place the
                            // gesture reply reaches the bridge.
                            dataBridge.onClearGesturePwdBackSuccess(resultData);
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
