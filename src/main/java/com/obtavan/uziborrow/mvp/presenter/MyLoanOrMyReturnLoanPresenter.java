/*
 * Backs the screen that lists borrows and repayments. It pages through the user's borrows by
 * status, starts a refund for an id, sends an order number to updateOrderFail, reads an order's
 * status and a borrow's status, and updates a borrow's status from an order number and id. The
 * request methods only pass their arguments to MyLoanOrMyReturnLoanModel and register the returned
 * value with addSubscription. The model calls back through the MyLoanDataBridge methods. Each
 * result callback turns a null response into fail(null), code "0000" into the matching view call,
 * and any other code into onException.
 */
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

public class MyLoanOrMyReturnLoanPresenter extends BasePresenter<MyLoanOrMyReturnLoanView, MyLoanOrMyReturnLoanModel> implements BaseDataBridge.MyLoanDataBridge {


    public MyLoanOrMyReturnLoanPresenter(MyLoanOrMyReturnLoanView view, Context context) {
        super(view, context);
        model = new MyLoanOrMyReturnLoanModel(this);
    }

    /**
     * There is no range check here, so a zero or negative pageNo or pageSize reaches the model as
     * given.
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


    @Override
    public void onSuccess(ResultData<MyLoanOrMyReturnLoanData> loanData) {
        // Unwraps MyLoanOrMyReturnLoanData for view.onSuccess. A non-"0000" code sends the full
        // response to onException instead.
        if (loanData != null) {
            if ("0000".equals(loanData.getCode())) {
                view.onSuccess(loanData.getResult());
            } else {
                view.onException(loanData);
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
    public void onRefundSuccess(ResultData<LoanOkResultData> refundData) {
        // On "0000", the whole response goes to onRefundSuccess, not just the LoanOkResultData it
        // carries.
        if (refundData != null) {
            if ("0000".equals(refundData.getCode())) {
                view.onRefundSuccess(refundData);
            } else {
                view.onException(refundData);
            }
        } else {
            view.fail(null);
        }
    }

    @Override
    public void onSuccessSubmitFalOrder(ResultData submitOrderFalResult) {
        // The response is untyped and reaches onSuccessOrderFail whole on "0000".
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
        // Only the OrderData result reaches onSuccessOrderStatus, and a "0000" response is
        // forwarded even if that result is null.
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
        // BorrowsStatusData is unwrapped for onSuccessReturnPayStatus. A null code fails the
        // "0000" check and goes to onException.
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

    @Override
    public void onSuccessUpdateBorrowStatus(ResultData resultData) {
        // The whole untyped response goes to onSuccessUpdateBorrowStatus on "0000".
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.onSuccessUpdateBorrowStatus(resultData);
            } else {
                view.onException(resultData);
            }
        } else {
            view.fail(null);
        }
    }
}
