/*
 * Runs registration for a view: sendSms requests a code, register submits the mobile, password,
 * code and recommend_code, and saveUserInfo stores a successful login result through User.login.
 * Requests register model calls through addSubscription, and replies come back through the
 * callbacks; each non-empty callback first dismisses the view's progress indicator.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.RegisterModel;
import com.obtavan.uziborrow.mvp.view.RegisterView;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

import java.net.UnknownHostException;

/**
 * 注册界面的Presenter
 */

public class RegisterPresenter extends BasePresenter<RegisterView, RegisterModel> implements
        BaseDataBridge.RegisterResultDataBridge {

    public RegisterPresenter(RegisterView registerView, Context context) {
        super(registerView, context);
        this.model = new RegisterModel(this);
    }

    public void register(String mobile, String pwd, String code, String recommend_code) {
        addSubscription(model.register(mobile, pwd, code, recommend_code));
    }

    public void sendSms(String phone) {
        addSubscription(model.sendSms(phone));
    }

    @Override
    public void onSuccess(ResultData<LoginData> data) {
        view.dismissViewProgress();
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.registerSuccess(data.getResult());
            else view.registerFail(data.getMsg());
        else view.registerFail("注册失败");
    }


    @Override
    public void onCodeBackSuccess(ResultData data) {
        view.dismissViewProgress();
        // A null reply only dismisses progress; the view receives neither checkCodeSuccess nor
        // checkCodeFail.
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.checkCodeSuccess(data);
            else view.checkCodeFail(data.getMsg());
    }

    @Override
    public void onCheckCodeBaseFail(String message) {
        view.dismissViewProgress();
        // A blank message is replaced with a fixed fallback text, so checkCodeFail is never given
        // an empty string.
        if (StringUtil.isNotBlank(message))
            view.checkCodeFail(message);
        else view.checkCodeFail("失败");
    }

    @Override
    public void onClearGesturePwdBackSuccess(ResultData data) {

    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(LoginData loginResultData) {
        // A null result is ignored and User.login is not called.
        if (loginResultData != null)
            User.login(loginResultData);
    }


    @Override
    public void onFailure(Throwable t) {
        view.dismissViewProgress();
        // Only an unknown-host error goes to loadFailure; every other error, including null, shows
        // a fixed registration-failure message.
        if (t != null && t instanceof UnknownHostException)
            view.loadFailure(t);
        else view.registerFail("出错");
    }

    @Override
    public void release() {
        // Drops the model after the base release, so register or sendSms called afterwards would
        // throw a NullPointerException.
        super.release();
        this.model = null;
    }
}
