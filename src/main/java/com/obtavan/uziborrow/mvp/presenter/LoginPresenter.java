/*
 * Handles login, SMS code requests and saving a hand password through LoginModel, and routes the
 * RegisterResultDataBridge callbacks to LoginView. saveUserInfo is separate from the network flow:
 * it stores login data locally through ConfigUtil, PasswordUtil and User. Nothing in this class
 * calls it, so the caller decides when it runs after loginSuccess. Unlike the other presenters,
 * several callbacks here make no view call when the response is null.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.leo.gesturelibrary.util.ConfigUtil;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.LoginModel;
import com.obtavan.uziborrow.mvp.view.LoginView;
import com.obtavan.uziborrow.utils.PasswordUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> implements BaseDataBridge.RegisterResultDataBridge {


    public LoginPresenter(LoginView view, Context context) {
        super(view, context);
        model = new LoginModel(this);
    }

    public void login(String mobile, String password, String verify_code, String flag) {
        addSubscription(model.login(mobile, password, verify_code, flag));
    }

    public void sendSms(String mobile) {
        addSubscription(model.sendSms(mobile));
    }

    public void saveHandPwd(String hand_pwd) {
        addSubscription(model.saveHandPwd(hand_pwd));
    }

    @Override
    public void onSuccess(ResultData<LoginData> loginData) {
        // loginSuccess needs code "0000" and a non-null LoginData. Otherwise only the response's
        // message reaches loginFail. A null response triggers no view call at all.
        if (loginData != null) {
            if ("0000".equals(loginData.getCode()) && loginData.getResult() != null) {
                view.loginSuccess(loginData.getResult());
            } else {
                view.loginFail(loginData.getMsg());
            }
        }
    }

    public void saveUserInfo(LoginData resultBean) {
        // Does nothing when the argument is null. ConfigUtil.getInstance is called with the
        // context before the static putString, which stores the juid under the key "user_juid".
        // Saving the hand password and then User.login follow.
        if (resultBean != null) {
            ConfigUtil.getInstance(context);
            ConfigUtil.putString("user_juid", resultBean.getJuid());
            PasswordUtil.savePin(context, resultBean.getHand_pwd());// 保存手势密码
            User.login(resultBean);
        }
    }

    @Override
    public void onCodeBackSuccess(ResultData resultData) {
        // A failure passes only the message text to checkCodeFail, and a null response calls
        // nothing.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.checkCodeSuccess(resultData);
            } else {
                view.checkCodeFail(resultData.getMsg());
            }
        }
    }

    @Override
    public void onCheckCodeBaseFail(String msg) {
        // When StringUtil.isNotBlank rejects msg, the fixed fallback text is sent to checkCodeFail
        // in its place, so both branches end in the same view method.
        if (StringUtil.isNotBlank(msg)) {
            view.checkCodeFail(msg);
        } else {
            view.checkCodeFail("失败");
        }
    }

    @Override
    public void onClearGesturePwdBackSuccess(ResultData resultData) {
        // Success passes the whole response to gesturePwdSuccess. Other codes go to onException,
        // and a null response calls nothing.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.gesturePwdSuccess(resultData);
            } else {
                view.onException(resultData);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        view.loadFailure(e);
    }


}
