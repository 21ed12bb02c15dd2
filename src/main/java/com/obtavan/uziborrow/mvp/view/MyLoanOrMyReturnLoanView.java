/*
 * Callbacks for a loan list screen: loan list data, results of a borrow-status update and an order
 * failure lookup, order status, repay status, a typed refund result, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;

public interface MyLoanOrMyReturnLoanView extends BaseView{
    void onSuccess(MyLoanOrMyReturnLoanData myLoanOrMyReturnLoanData);
    void onSuccessUpdateBorrowStatus(ResultData resultData);
    void onSuccessOrderFail(ResultData resultData);
    void onSuccessOrderStatus(OrderData orderData);
    void onSuccessReturnPayStatus(BorrowsStatusData data);
    /**
     * Unlike onSuccessUpdateBorrowStatus, this result is typed with LoanOkResultData.
     */
    void onRefundSuccess(ResultData<LoanOkResultData> dataResultData);
    void fail(String failMsg);
}
