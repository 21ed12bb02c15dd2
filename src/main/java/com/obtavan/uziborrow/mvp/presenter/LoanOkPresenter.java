/*
 * Saves a borrow request (limit, periods, refund way and use) and fetches refund limits through
 * LoanOkModel. It then maps the model's LoanOkDataBridge callbacks to LoanOkView. Responses typed
 * as LoanOkResultData arrive in onSuccess and reach the view whole. HomeRefundLimitResultData
 * responses arrive in refundLimitSuccess and are unwrapped first.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.LoanOkModel;
import com.obtavan.uziborrow.mvp.view.LoanOkView;

public class LoanOkPresenter extends BasePresenter<LoanOkView, LoanOkModel> implements BaseDataBridge.LoanOkDataBridge {

    public LoanOkPresenter(LoanOkView view, Context context) {
        super(view, context);
        model = new LoanOkModel(this);
    }

    public void saveBorrowInfo(String borrow_limit, String borrow_periods, String refund_way, String borrow_use) {
        // The four strings go to the model in the same order and are not checked here.
        addSubscription(model.saveBorrowInfo(borrow_limit, borrow_periods, refund_way, borrow_use));
    }

    public void refundLimit(String borrowLimit, String borrowPeriods) {
        addSubscription(model.refundLimit(borrowLimit, borrowPeriods));
    }

    @Override
    public void onSuccess(ResultData<LoanOkResultData> borrowInfo) {
        // A null response calls fail(null), and code "0000" passes the whole response to
        // view.onSuccess. Any other code goes to onException.
        if (borrowInfo != null) {
            if ("0000".equals(borrowInfo.getCode())) {
                view.onSuccess(borrowInfo);
            } else {
                view.onException(borrowInfo);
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
    public void refundLimitSuccess(ResultData<HomeRefundLimitResultData> data) {
        if (data != null) {
            // This needs both code "0000" and a non-null result. A "0000" response without a
            // result is reported through onException. A null response goes to loadFailure(null),
            // unlike onSuccess, which uses fail(null).
            if ("0000".equals(data.getCode()) && data.getResult() != null) {
                view.refundLimit(data.getResult());
            } else {
                view.onException(data);
            }
        } else {
            view.loadFailure(null);
        }
    }
}
