/*
 * Saves the user's personal information: saveUserData registers the model's call through
 * addSubscription, and the model, given this presenter as its bridge, replies through onSuccess or
 * onFailure.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.bean.UserInfoBean;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.MyUserInfoModel;
import com.obtavan.uziborrow.mvp.view.MyUserInfoView;

/**
 * 我的信息界面presenter
 */

public class MyUserInfoPresenter extends BasePresenter<MyUserInfoView, MyUserInfoModel> implements BaseDataBridge.UserInfoDataBridge {

    public MyUserInfoPresenter(MyUserInfoView myUserInfoView, Context context) {
        super(myUserInfoView, context);
        model = new MyUserInfoModel(this);
    }

    public void saveUserData(UserInfoBean param) {
        addSubscription(model.saveUserData(param));
    }

    @Override
    public void onSuccess(ResultData data) {
        // Code "0000" passes the whole envelope to view.onSuccess; other codes go to onException,
        // and a null reply goes to fail(null).
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccess(data);
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onFailure(Throwable t) {
        view.loadFailure(t);
    }
}
