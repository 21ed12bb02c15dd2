package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.MyLoanOrMyReturnLoanModel;
import com.obtavan.uziborrow.mvp.view.MyLoanOrMyReturnLoanView;

/**
 * This covers the loan and repayment list and the repayment order flow. Only code "0000" is
 * success, other codes go to onException, and a null response goes to fail(null).
 */
public class MyLoanOrMyReturnLoanPresenter extends BasePresenter<MyLoanOrMyReturnLoanView, MyLoanOrMyReturnLoanModel> implements BaseDataBridge.MyLoanDataBridge {


    public MyLoanOrMyReturnLoanPresenter(MyLoanOrMyReturnLoanView view, Context context) {
        super(view, context);
        // The model reports through the MyLoanDataBridge callbacks here because it is given this
        // presenter.
        model = new MyLoanOrMyReturnLoanModel(this);
    }

    /**
     * pageNo and pageSize are passed through as given, and nothing here checks their range.
     */
    public void getUserBorrowByCons(String status, int pageNo, int pageSize) {
        addSubscription(model.getUserBorrowByCons(status, pageNo, pageSize));
    }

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

    public void updateBorrowStatusWithHandle(String no_order, String id) {
        addSubscription(model.updateBorrowStatusWithHandle(no_order, id));
    }


    /**
     * The view gets the unwrapped list data, while onRefundSuccess below passes the whole wrapper.
     */
    @Override
    public void onSuccess(ResultData<MyLoanOrMyReturnLoanData> loginData) {
        if (loginData != null) {
            if ("0000".equals(loginData.getCode())) {
                view.onSuccess(loginData.getResult());
            } else {
                view.onException(loginData);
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
    public void onRefundSuccess(ResultData<LoanOkResultData> loginData) {
        if (loginData != null) {
            if ("0000".equals(loginData.getCode())) {
                view.onRefundSuccess(loginData);
            } else {
                view.onException(loginData);
            }
        } else {
            view.fail(null);
        }
    }

    /**
     * The view receives the whole response, not its result, for order-fail and borrow-status
     * updates.
     */
    @Override
    public void onSuccessSubmitFalOrder(ResultData submitOrderFalResult) {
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

    /**
     * Order status and borrow status results are unwrapped before they reach the view, and they
     * are passed on even when null.
     */
    @Override
    public void onSuccessOrderStatus(ResultData<OrderData> orderDateResultData) {
        if (orderDateResultData != null) {
            if ("0000".equals(orderDateResultData.getCode())) {
                view.onSuccessOrderStatus(orderDateResultData.getResult());
            } else {
                view.onException(orderDateResultData);
            }
        } else {
            view.fail(null);
        }
    }

    @Override
    public void onSuccessReturnPayStatus(ResultData<BorrowsStatusData> borrowsStatusFalResult) {
        if (borrowsStatusFalResult != null) {
            if ("0000".equals(borrowsStatusFalResult.getCode())) {
                view.onSuccessReturnPayStatus(borrowsStatusFalResult.getResult());
            } else {
                view.onException(borrowsStatusFalResult);
            }
        } else {
            view.fail(null);
        }
    }

    @Override
    public void onSuccessUpdateBorrowStatus(ResultData refundFal) {
        if (refundFal != null) {
            if ("0000".equals(refundFal.getCode())) {
                view.onSuccessUpdateBorrowStatus(refundFal);
            } else {
                view.onException(refundFal);
            }
        } else {
            view.fail(null);
        }
    }
}
