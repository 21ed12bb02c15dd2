/*
 * Callbacks for a loan confirmation screen: a typed result holding loan data, a refund-limit
 * result, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.ResultData;

public interface LoanOkView extends BaseView{
    void onSuccess(ResultData<LoanOkResultData> loanOkResultData);
    void refundLimit(HomeRefundLimitResultData refundLimitData);
    void fail(String failMsg);
}
