/*
 * Forwards password-recovery requests (sending an SMS code for a mobile number and flag, and
 * resetting the password with a verify code) to AlertPwdModel. It then turns the model's callbacks
 * into view calls. The model is built with this presenter as its data bridge, so its results come
 * back through onSuccess, onCodeBackSuccess or onFailure rather than as return values.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.AlertPwdModel;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.view.AlertPwdView;

public class AlertPwdPresenter extends BasePresenter<AlertPwdView, AlertPwdModel> implements BaseDataBridge.AlertPwdDataBridge {


    public AlertPwdPresenter(AlertPwdView view, Context context) {
        super(view, context);
        model = new AlertPwdModel(this);
    }

    public void sendSms(String mobile, String flag) {
        addSubscription(model.sendSms(mobile, flag));
    }

    public void findPassword(String mobile, String verify_code, String password) {
        addSubscription(model.findPassword(mobile, verify_code, password));
    }

    @Override
    public void onSuccess(ResultData resultData) {
        // There are three outcomes. A null response calls onFail(null), and a code equal to "0000"
        // calls alertSuccess. Any other code goes to onException, and that includes a null code,
        // because "0000".equals(null) is false.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.alertSuccess(resultData);
            } else {
                view.onException(resultData);
            }
        } else {
            view.onFail(null);
        }
    }

    @Override
    public void onCodeBackSuccess(ResultData resultData) {
        // This uses the same three-way split as onSuccess, except that a "0000" code goes to
        // checkCodeSuccess.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.checkCodeSuccess(resultData);
            } else {
                view.onException(resultData);
            }
        } else {
            view.onFail(null);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        view.loadFailure(e);
    }
}
