/*
 * Callback contracts that models use to hand server replies to whoever implements them. The outer
 * interface fixes the two shared callbacks: onSuccess for a reply typed by T, and onFailure for a
 * Throwable from the Rx error path. Each nested interface adds the extra callbacks that one model
 * needs. Models keep one of these in BaseModel.dataBridge, and the models shown here call it on
 * the Android main thread.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.bean.AuthStatusBean;
import com.obtavan.uziborrow.bean.IdCardBean;
import com.obtavan.uziborrow.bean.UserInfoIdCardBean;
import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.HomeBannerResultData;
import com.obtavan.uziborrow.data.HomeData;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.RechargeWithdrawData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UploadPicData;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.data.UserMessageData;
import com.obtavan.uziborrow.data.UserUploadPicData;
import com.obtavan.uziborrow.lianlian.PayOrder;

import java.util.List;

/**
 * T bounds the reply type accepted by onSuccess; sub-interfaces that pass plain ResultData leave
 * the payload untyped.
 */
public interface BaseDataBridge<T extends ResultData> {

    /**
     * Extends the raw type, so its onSuccess takes a plain ResultData and generic checks are off
     * for it.
     */
    interface UploadDataBridge extends BaseDataBridge {
        void onUploadSuccess(ResultData<UploadPicData> uploadPicData);

        void onSaveIdentityCardSuccess(ResultData<UserUploadPicData> uploadPicData);

        void onGetIdentityCardSuccess(ResultData<UserUploadPicData> uploadPicData);
    }

    interface UserMessageDataBridge extends BaseDataBridge<ResultData> {
        void getData(ResultData<UserMessageData> userMessageData);
    }

    interface AlertPwdDataBridge extends BaseDataBridge<ResultData> {
        void onCodeBackSuccess(ResultData resultData);
    }

    /**
     * Several method names match those in UserDataBridge with identical signatures, so a class
     * implementing both satisfies each pair with one method.
     */
    interface UserInfoIdCardDataBridge extends BaseDataBridge<ResultData> {
        void getUserInfoIdCard(ResultData<UserInfoIdCardBean> resultData);

        void onUploadSuccess(ResultData<UploadPicData> uploadPicData);

        void onSuccessSubmitFalOrder(ResultData resultData);

        void saveSignSuccess(ResultData resultData);

        void getSignOrderParams(ResultData<PayOrder> payOrderData);

        void onSuccessOrderStatus(ResultData<OrderData> orderData);

        void checkIdCard(ResultData<IdCardBean> resultData);

        void getOrderParams(ResultData<PayOrder> payOrderData);
    }

    /**
     * onSuccess here receives the login payload, while code sending and gesture clearing have
     * their own callbacks.
     */
    interface RegisterResultDataBridge extends BaseDataBridge<ResultData<LoginData>> {
        void onCodeBackSuccess(ResultData resultData);

        /**
         * Takes a message string instead of a Throwable, unlike onFailure.
         */
        void onCheckCodeBaseFail(String message);

        void onClearGesturePwdBackSuccess(ResultData resultData);
    }

    interface MyLoanDataBridge extends BaseDataBridge<ResultData<MyLoanOrMyReturnLoanData>> {
        void onSuccessUpdateBorrowStatus(ResultData resultData);

        void onSuccessSubmitFalOrder(ResultData resultData);

        void onSuccessOrderStatus(ResultData<OrderData> orderData);

        void onRefundSuccess(ResultData<LoanOkResultData> refundData);

        void onSuccessReturnPayStatus(ResultData<BorrowsStatusData> borrowsStatusData);
    }

    interface MyReturnLoanSelectPayDataBridge extends BaseDataBridge<ResultData<LoanOkResultData>> {
        void onSuccessSubmitFalOrder(ResultData resultData);

        void onSuccessOrderStatus(ResultData<OrderData> orderData);

        void onSuccessReturnPayStatus(ResultData<BorrowsStatusData> borrowsStatusData);
    }

    interface UserDataBridge extends BaseDataBridge<ResultData> {
        void getData(ResultData<UserDataData> userDataData);

        void onSuccessSubmitFalOrder(ResultData resultData);

        void onSuccessOrderStatus(ResultData<OrderData> orderData);

        void onSuccessWithdraw(ResultData resultData);

        void saveSignSuccess(ResultData resultData);

        void getSignOrderParams(ResultData<PayOrder> payOrderData);

        void getOrderParams(ResultData<PayOrder> payOrderData);
    }

    /**
     * Adds nothing beyond onSuccess and onFailure.
     */
    interface UserInfoDataBridge extends BaseDataBridge<ResultData> {
    }

    /**
     * T is the refund-limit reply, so HomeModel.refundLimit reports through onSuccess while the
     * other home requests use the named callbacks below.
     */
    interface HomeDataDataBridge extends BaseDataBridge<ResultData<HomeRefundLimitResultData>> {
        void onHomeSuccess(ResultData<HomeData> resultData);

        void onBannerSuccess(ResultData<HomeBannerResultData> bannerResultData);

        void onImmediatelyLoanSuccess(ResultData<HomeImmediatelyLoanResultData> immediatelyLoanResultData);

        /**
         * Takes a ResultData rather than a Throwable, unlike onFailure.
         */
        void onFail(ResultData resultData);

        void saveSignSuccess(ResultData resultData);

        void getSignOrderParams(ResultData<PayOrder> payOrderData);
    }

    interface RechargeWithdrawBridge extends BaseDataBridge<ResultData> {
        void onSuccessWithdraw(ResultData<RechargeWithdrawData> resultData);

        void onSuccessSubmitFalOrder(ResultData resultData);

        void onSuccessOrderStatus(ResultData<OrderData> orderData);

        void getOrderParams(ResultData<PayOrder> payOrderData);
    }

    /**
     * onSuccess carries the loan result, and the refund-limit reply has its own callback.
     */
    interface LoanOkDataBridge extends BaseDataBridge<ResultData<LoanOkResultData>> {
        void refundLimitSuccess(ResultData<HomeRefundLimitResultData> refundLimitData);
    }

    /**
     * Used by AuthenticationInfoModel: onSuccess gets the authenticationInfo reply and
     * getAuthStatus gets the status list.
     */
    interface AuthenticationDataBridge extends BaseDataBridge<ResultData> {
        void getAuthStatus(ResultData<List<AuthStatusBean>> resultData);
    }

    /**
     * Generic success callback; each model decides which of its requests report here instead of
     * through a named callback.
     */
    void onSuccess(T resultData);

    /**
     * Receives whatever Throwable reaches a subscriber's error action, including an exception
     * thrown inside HomeModel's zip function.
     */
    void onFailure(Throwable throwable);
}
