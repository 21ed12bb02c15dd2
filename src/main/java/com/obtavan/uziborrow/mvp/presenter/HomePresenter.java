/*
 * Drives the home screen by asking HomeModel for banner data, the refund limit for a borrow limit
 * and period count, the user's limit and sign-on parameters, and by saving a sign result. The
 * model gets this presenter as its HomeDataDataBridge, so responses come back through the typed
 * callbacks. Most of those callbacks check for null, compare the code with "0000" and pass either
 * the unwrapped result or a message to HomeView. In this class a null response goes to
 * loadFailure(null), not to a fail method.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.HomeBannerResultData;
import com.obtavan.uziborrow.data.HomeData;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.HomeModel;
import com.obtavan.uziborrow.mvp.view.HomeView;

public class HomePresenter extends BasePresenter<HomeView, HomeModel> implements BaseDataBridge.HomeDataDataBridge {


    public HomePresenter(HomeView view, Context context) {
        super(view, context);
        model = new HomeModel(this);
    }

    public void loadHomeBannerData() {
        addSubscription(model.loadHomeBannerData());
    }


    /**
     * Both strings reach the model unchanged; the answer arrives in a bridge callback, not as a
     * return value.
     */
    public void refundLimit(String borrowLimit, String borrowPeriods) {
        addSubscription(model.refundLimit(borrowLimit, borrowPeriods));
    }

    public void getUserLimit() {
        addSubscription(model.getUserLimit());
    }

    public void saveSignOn(String result_sign, String agree_no) {
        addSubscription(model.saveSignOn(result_sign, agree_no));
    }

    public void getSignOnInfo(String usrName, String usrCert, String acctNo) {
        addSubscription(model.getSignOnInfo(usrName, usrCert, acctNo));
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void onSuccess(ResultData<HomeRefundLimitResultData> data) {
        if (data != null) {
            // This is stricter than the other callbacks here: the code must be "0000" and the
            // result must be non-null. A "0000" response with a null result therefore goes to
            // onException.
            if ("0000".equals(data.getCode()) && data.getResult() != null) {

                view.refundLimit(data.getResult());
            } else {
                view.onException(data);
            }
        } else {
            view.loadFailure(null);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        view.loadFailure(e);
    }

    @Override
    public void onBannerSuccess(ResultData<HomeBannerResultData> bannerResultData) {
        // Banner and home responses both end in view.getHomeData with the result unwrapped. Only
        // the argument's static type differs: HomeBannerResultData here, HomeData in
        // onHomeSuccess.
        if (bannerResultData != null) {
            if ("0000".equals(bannerResultData.getCode())) {
                view.getHomeData(bannerResultData.getResult());
            } else {
                view.onException(bannerResultData);
            }
        } else {
            view.loadFailure(null);
        }
    }

    @Override
    public void onHomeSuccess(ResultData<HomeData> homeDataResultData) {
        if (homeDataResultData != null) {
            if ("0000".equals(homeDataResultData.getCode())) {
                view.getHomeData(homeDataResultData.getResult());
            } else {
                view.onException(homeDataResultData);
            }
        } else {
            view.loadFailure(null);
        }
    }

    @Override
    public void onImmediatelyLoanSuccess(ResultData<HomeImmediatelyLoanResultData> immediatelyLoanResultData) {
        // Only the HomeImmediatelyLoanResultData reaches refreshImmediatelyLoan. A "0000" response
        // is forwarded even if its result is null.
        if (immediatelyLoanResultData != null) {
            if ("0000".equals(immediatelyLoanResultData.getCode())) {
                view.refreshImmediatelyLoan(immediatelyLoanResultData.getResult());
            } else {
                view.onException(immediatelyLoanResultData);
            }
        } else {
            view.loadFailure(null);
        }
    }

    @Override
    public void saveSignSuccess(ResultData resultData) {
        // On success, only the message text from getMsg reaches the view, not the response object.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.saveSignSuccess(resultData.getMsg());
            } else {
                view.onException(resultData);
            }
        } else {
            view.loadFailure(null);
        }
    }

    @Override
    public void getSignOrderParams(ResultData<PayOrder> payOrderResultData) {
        // Unwraps the PayOrder for the view. Unlike onSuccess, there is no non-null check on the
        // result.
        if (payOrderResultData != null) {
            if ("0000".equals(payOrderResultData.getCode())) {
                view.getSignOrderParams(payOrderResultData.getResult());
            } else {
                view.onException(payOrderResultData);
            }
        } else {
            view.loadFailure(null);
        }
    }

    @Override
    public void onFail(ResultData resultData) {
        view.onException(resultData);
    }


}
