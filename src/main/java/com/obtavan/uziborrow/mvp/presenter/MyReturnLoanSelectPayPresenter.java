/*
 * Supports choosing a payment for a repayment. Through MyReturnLoanSelectPayModel it starts a
 * refund for a borrow id, sends an order number to updateOrderFail, and reads an order's status
 * and a borrow's status. MyLoanOrMyReturnLoanPresenter has the same four request methods, but here
 * LoanOkResultData responses arrive in onSuccess rather than onRefundSuccess. Each result callback
 * turns a null response into fail(null), code "0000" into the matching view success call, and any
 * other code into onException.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.MyReturnLoanSelectPayModel;
import com.obtavan.uziborrow.mvp.view.MyReturnLoanSelectPayView;

public class MyReturnLoanSelectPayPresenter extends BasePresenter<MyReturnLoanSelectPayView, MyReturnLoanSelectPayModel> implements BaseDataBridge.MyReturnLoanSelectPayDataBridge {


    public MyReturnLoanSelectPayPresenter(MyReturnLoanSelectPayView view, Context context) {
        super(view, context);
        model = new MyReturnLoanSelectPayModel(this);
    }

    /**
     * The id goes to the model unchanged, and the result comes back through a bridge callback.
     */
    public void refund(String id) {
        addSubscription(model.refund(id));
    }

    public void updateOrderFail(String no_order) {
        addSubscription(model.updateOrderFail(no_order));
    }

    public void getOrderStatus(String no_order) {
        addSubscription(model.getOrderStatus(no_order));
    }


    public void getUserBorrowStatus(String borrowId) {
        addSubscription(model.getUserBorrowStatus(borrowId));
    }

    @Override
    public void onSuccess(ResultData<LoanOkResultData> refundData) {
        // The whole response goes to view.onSuccess, not the unwrapped LoanOkResultData.
        if (refundData != null) {
            if ("0000".equals(refundData.getCode())) {
                view.onSuccess(refundData);
            } else {
                view.onException(refundData);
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
    public void onSuccessSubmitFalOrder(ResultData submitOrderFalResult) {
        // Only a "0000" code reaches onSuccessOrderFail, and the full untyped response is passed.
        if (submitOrderFalResult != null) {
            if ("0000".equals(submitOrderFalResult.getCode())) {
                view.onSuccessOrderFail(submitOrderFalResult);
            } else {
                view.onException(submitOrderFalResult);
            }
        } else {
            view.fail(null);
        }
    }

    @Override
    public void onSuccessOrderStatus(ResultData<OrderData> orderData) {
        // Only the OrderData result reaches the view. An error code keeps the full response for
        // onException.
        if (orderData != null) {
            if ("0000".equals(orderData.getCode())) {
                view.onSuccessOrderStatus(orderData.getResult());
            } else {
                view.onException(orderData);
            }
        } else {
            view.fail(null);
        }
    }

    @Override
    public void onSuccessReturnPayStatus(ResultData<BorrowsStatusData> borrowsStatusData) {
        // BorrowsStatusData is unwrapped for onSuccessReturnPayStatus, and a null response calls
        // fail(null).
        if (borrowsStatusData != null) {
            if ("0000".equals(borrowsStatusData.getCode())) {
                view.onSuccessReturnPayStatus(borrowsStatusData.getResult());
            } else {
                view.onException(borrowsStatusData);
            }
        } else {
            view.fail(null);
        }
    }
}
