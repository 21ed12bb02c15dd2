/*
 * Submits an opinion and a contact way through FeedbackModel. It reports the outcome to
 * FeedbackView through the generic BaseDataBridge<ResultData> callbacks onSuccess and onFailure.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.FeedbackModel;
import com.obtavan.uziborrow.mvp.view.FeedbackView;

public class FeedbackPresenter extends BasePresenter<FeedbackView, FeedbackModel> implements BaseDataBridge<ResultData> {

    public FeedbackPresenter(FeedbackView view, Context context) {
        super(view, context);
        model = new FeedbackModel(this);
    }

    public void feedBackSubmit(String opinion, String contact_way) {
        addSubscription(model.feedBackSubmit(opinion, contact_way));
    }

    @Override
    public void onSuccess(ResultData resultData) {
        // A null response goes to fail(null), and code "0000" goes to view.onSuccess with the full
        // response. Every other code goes to onException, and Throwables arrive separately in
        // onFailure.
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
