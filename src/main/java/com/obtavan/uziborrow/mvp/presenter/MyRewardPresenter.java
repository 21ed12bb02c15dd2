/*
 * Loads one page of reward data for a view: the model, built with this presenter as its bridge,
 * runs the call registered through addSubscription and answers via onSuccess or onFailure, which
 * route the outcome to the view.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.MyRewardData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.MyRewardModel;
import com.obtavan.uziborrow.mvp.view.MyRewardView;

/**
 * 我的奖励presenter
 */

public class MyRewardPresenter extends BasePresenter<MyRewardView, MyRewardModel> implements BaseDataBridge<ResultData<MyRewardData>> {


    public MyRewardPresenter(MyRewardView myRewardView, Context context) {
        super(myRewardView, context);
        model = new MyRewardModel(this);
    }


    public void getUserCommMsgPage(int pageNo, int pageSize) {
        addSubscription(model.getUserCommMsgPage(pageNo, pageSize));
    }

    @Override
    public void onSuccess(ResultData<MyRewardData> data) {
        // Only code "0000" unwraps getResult for the view; other codes pass the whole envelope to
        // onException, and a null reply goes to fail(null).
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccess(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onFailure(Throwable t) {
        view.loadFailure(t);
    }


}
