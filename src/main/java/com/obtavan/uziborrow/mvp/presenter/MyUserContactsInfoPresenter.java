/*
 * Saves a contact record for a view: saveUserContact registers the model's call through
 * addSubscription, and the model, built with this presenter as its bridge, reports back through
 * onSuccess or onFailure.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.bean.UserContactsBean;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.MyUserContactsInfoModel;
import com.obtavan.uziborrow.mvp.view.MyUserContactsInfoView;

/**
 * 我的联系人信息界面presenter
 */

public class MyUserContactsInfoPresenter extends BasePresenter<MyUserContactsInfoView, MyUserContactsInfoModel> implements BaseDataBridge<ResultData> {

    public MyUserContactsInfoPresenter(MyUserContactsInfoView myUserContactsInfoView, Context context) {
        super(myUserContactsInfoView, context);
        model = new MyUserContactsInfoModel(this);
    }

    public void saveUserContact(UserContactsBean param) {
        addSubscription(model.saveUserContact(param));
    }

    @Override
    public void onSuccess(ResultData data) {
        // On code "0000" the view gets the whole envelope, not an unwrapped result; other codes go
        // to onException and a null reply to fail(null).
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
