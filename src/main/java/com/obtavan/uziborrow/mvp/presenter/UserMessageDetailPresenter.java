/*
 * Updates a single message for a detail view: updateByCons registers the model's call, keyed by
 * msg_id with updateFlag, through addSubscription, and the model replies through onSuccess or
 * onFailure.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.UserMessageDetailModel;
import com.obtavan.uziborrow.mvp.view.UserMessageDetailView;

/**
 * 我的消息详情界面presenter
 */

public class UserMessageDetailPresenter extends BasePresenter<UserMessageDetailView, UserMessageDetailModel> implements BaseDataBridge<ResultData> {

    public UserMessageDetailPresenter(UserMessageDetailView userMessageDetailView, Context context) {
        super(userMessageDetailView, context);
        model = new UserMessageDetailModel(this);
    }

    public void updateByCons(String msg_id, long updateFlag) {
        addSubscription(model.updateByCons(msg_id, updateFlag));
    }

    @Override
    public void onSuccess(ResultData data) {
        if (data != null) {
            // Success carries no payload, so the view is only told that the update went through;
            // other codes go to onException and a null reply goes to fail(null).
            if ("0000".equals(data.getCode()))
                view.onSuccess();
            else view.onException(data);
        } else view.fail(null);
    }

    @Override
    public void onFailure(Throwable t) {
        view.loadFailure(t);
    }
}
