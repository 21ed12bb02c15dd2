/*
 * Callbacks the home screen receives: banner data and home data through two getHomeData overloads,
 * a refund-limit result, refreshed immediate-loan data, signing order parameters, and a signing
 * confirmation message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.HomeBannerResultData;
import com.obtavan.uziborrow.data.HomeData;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;

public interface HomeView extends BaseView{
    /**
     * Overloaded with the HomeData variant below; the compiler picks which one runs from the
     * static type of the argument at the call site.
     */
    void getHomeData(HomeBannerResultData bannerResultData);

    void getHomeData(HomeData homeResultData);

    void refundLimit(HomeRefundLimitResultData refundLimitData);

    void refreshImmediatelyLoan(HomeImmediatelyLoanResultData immediatelyLoanData);

    void getSignOrderParams(PayOrder payOrder);

    void saveSignSuccess(String message);
}
