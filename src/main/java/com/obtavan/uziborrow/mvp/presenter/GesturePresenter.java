/*
 * Sends the handPwd string to GestureModel for saving. It reports back to GestureView through the
 * generic BaseDataBridge<ResultData> callbacks.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.GestureModel;
import com.obtavan.uziborrow.mvp.view.GestureView;

public class GesturePresenter extends BasePresenter<GestureView, GestureModel> implements BaseDataBridge<ResultData> {

    public GesturePresenter(GestureView view, Context context) {
        super(view, context);
        model = new GestureModel(this);
    }

    public void saveHandPwd(String handPwd) {
        addSubscription(model.saveHandPwd(handPwd));
    }

    @Override
    public void onSuccess(ResultData resultData) {
        // A null response calls fail(null), and code "0000" calls view.onSuccess with the whole
        // response. Any other code calls onException.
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
}
