/*
 * Saves the user's work information through the same flow as the other form presenters:
 * saveUserJob registers the model's call via addSubscription, and the reply returns through
 * onSuccess or onFailure.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.bean.UserWorkBean;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.MyUserWorkInfoModel;
import com.obtavan.uziborrow.mvp.view.MyUserWorkInfoView;

/**
 * 我的工作信息界面presenter
 */

public class MyUserWorkInfoPresenter extends BasePresenter<MyUserWorkInfoView, MyUserWorkInfoModel> implements BaseDataBridge<ResultData> {

    public MyUserWorkInfoPresenter(MyUserWorkInfoView myUserWorkInfoView, Context context) {
        super(myUserWorkInfoView, context);
        model = new MyUserWorkInfoModel(this);
    }

    public void saveUserJob(UserWorkBean param) {
        addSubscription(model.saveUserJob(param));
    }

    @Override
    public void onSuccess(ResultData data) {
        // Code "0000" hands the view the whole envelope; any other code goes to onException, and a
        // null reply goes to fail(null).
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
