/*
 * Asks AuthenticationInfoModel for authentication info (by task id and auth type) and for the list
 * of authentication statuses, then routes the model's AuthenticationDataBridge callbacks to
 * AuthenticationInfoView. Each request method passes the model's return value to the inherited
 * addSubscription. Results reach the view through onSuccess, getAuthStatus or onFailure.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.bean.AuthStatusBean;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.AuthenticationInfoModel;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.view.AuthenticationInfoView;

import java.util.List;

public class AuthenticationInfoPresenter extends BasePresenter<AuthenticationInfoView, AuthenticationInfoModel> implements BaseDataBridge.AuthenticationDataBridge {

    public AuthenticationInfoPresenter(AuthenticationInfoView view, Context context) {
        super(view, context);
        model = new AuthenticationInfoModel(this);
    }

    public void authenticationInfo(String task_id, String auth_type) {
        addSubscription(model.authenticationInfo(task_id, auth_type));
    }

    public void getAuthStatus() {
        addSubscription(model.getAuthStatus());
    }

    @Override
    public void onSuccess(ResultData resultData) {
        // A null response calls view.fail(null), and code "0000" passes the whole ResultData to
        // view.onSuccess. Any other code, including null, goes to onException.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.onSuccess(resultData);
            } else {
                view.onException(resultData);
            }
        } else {
            view.fail(null);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        view.loadFailure(e);
    }


    @Override
    public void getAuthStatus(ResultData<List<AuthStatusBean>> resultData) {
        // Unlike onSuccess, this unwraps the response and hands the view the List<AuthStatusBean>
        // itself rather than the wrapper. Its failure branches match onSuccess.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.getAuthStatus(resultData.getResult());
            } else {
                view.onException(resultData);
            }
        } else {
            view.fail(null);
        }
    }
}
