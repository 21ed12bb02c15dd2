/*
 * Callbacks for choosing a repayment method: repay status, a typed result with loan data, order
 * failure and order status results, or a failure message. The status, order and fail signatures
 * match MyLoanOrMyReturnLoanView's, so a class implementing both supplies each of them once.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;

public interface MyReturnLoanSelectPayView extends BaseView{
    void onSuccessReturnPayStatus(BorrowsStatusData data);
    void onSuccess(ResultData<LoanOkResultData> dataResultData);
    void fail(String failMsg);
    void onSuccessOrderFail(ResultData resultData);
    void onSuccessOrderStatus(OrderData data);
}
