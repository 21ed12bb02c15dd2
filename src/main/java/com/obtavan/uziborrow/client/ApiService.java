/*
 * Declares every server call as a Retrofit form POST whose single field carries text the caller
 * has already built, and each returns an rx Observable of the ResultData envelope. Retrofit runs
 * the request only when the Observable is subscribed, so building a call sends nothing. The paths
 * have no leading slash and are resolved against the base URL, which Retrofit requires to end in
 * "/". Calls whose answer type is a bare ResultData only tell success or failure, because no
 * result type is given for Gson to build.
 */
package com.obtavan.uziborrow.client;

import com.obtavan.uziborrow.bean.AuthStatusBean;
import com.obtavan.uziborrow.bean.IdCardBean;
import com.obtavan.uziborrow.bean.UserInfoBean;
import com.obtavan.uziborrow.bean.UserInfoIdCardBean;
import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.HomeBannerResultData;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.data.MyRewardData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.RechargeOrWithdrawRecordResultData;
import com.obtavan.uziborrow.data.RechargeWithdrawData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.data.UserMessageData;
import com.obtavan.uziborrow.data.UserUploadPicData;
import com.obtavan.uziborrow.data.VersionData;
import com.obtavan.uziborrow.lianlian.PayOrder;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's calls. Each one posts the params' text in one form field to the method's name
 * under ApiHost.getURL().
 */
public interface ApiService {

    /**
     * Login and register both answer with LoginData, so a new account and a returning user reach
     * the same session type; RegisterActivity adds the phone to it before saving.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<ResultData<LoginData>> login(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("register")
    Observable<ResultData<LoginData>> register(@Field(NetWorkClient.PARAMS) String params);

    /**
     * The answer is untyped. RegisterActivity only uses the fact that the call succeeded to start
     * the resend lock.
     */
    @FormUrlEncoded
    @POST("sendSms")
    Observable<ResultData> sendSms(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("findpassword")
    Observable<ResultData> findpassword(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("saveHandPwd")
    Observable<ResultData> saveHandPwd(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("layOutApp")
    Observable<ResultData> layOutApp(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("checkAppVersion")
    Observable<ResultData<VersionData>> checkAppVersion(@Field(NetWorkClient.PARAMS) String params);

    /**
     * The dictionary comes back as plain text in result, not as a bean, so any parsing into the
     * dictionary types is left to the caller.
     */
    @FormUrlEncoded
    @POST("getDict")
    Observable<ResultData<String>> getDict(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getBanner")
    Observable<ResultData<HomeBannerResultData>> getBanner(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getUserRefundLimit")
    Observable<ResultData<HomeRefundLimitResultData>> getUserRefundLimit(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getUserLimit")
    Observable<ResultData<HomeImmediatelyLoanResultData>> getUserLimit(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("saveSignOn")
    Observable<ResultData> saveSignOn(@Field(NetWorkClient.PARAMS) String params);

    /**
     * Signing info and payment orders share the PayOrder type. getOrderStatus below answers with
     * OrderData instead, which carries only the status and its tip.
     */
    @FormUrlEncoded
    @POST("getSignOnInfo")
    Observable<ResultData<PayOrder>> getSignOnInfo(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getOrder")
    Observable<ResultData<PayOrder>> getOrder(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("updateOrderFail")
    Observable<ResultData> updateOrderFail(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getOrderStatus")
    Observable<ResultData<OrderData>> getOrderStatus(@Field(NetWorkClient.PARAMS) String params);

    /**
     * The answer has two codes: the envelope's String code and RechargeWithdrawData's own int
     * code. A request can pass at the envelope level and still carry a result code other than 1.
     */
    @FormUrlEncoded
    @POST("submitWithdrawals")
    Observable<ResultData<RechargeWithdrawData>> submitWithdrawals(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getCashOrderList")
    Observable<ResultData<RechargeOrWithdrawRecordResultData>> getCashOrderList(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getmydata")
    Observable<ResultData<UserDataData>> getmydata(@Field(NetWorkClient.PARAMS) String params);

    /**
     * A new borrow and a repayment share LoanOkResultData, whose repay text may be a message or an
     * order in JSON, so the caller must tell which one it got.
     */
    @FormUrlEncoded
    @POST("saveBorrowInfo")
    Observable<ResultData<LoanOkResultData>> saveBorrowInfo(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getUserBorrowByCons")
    Observable<ResultData<MyLoanOrMyReturnLoanData>> getUserBorrowByCons(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("refund")
    Observable<ResultData<LoanOkResultData>> refund(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getUserBorrowStatus")
    Observable<ResultData<BorrowsStatusData>> getUserBorrowStatus(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("updateBorrowStatusWithHandle")
    Observable<ResultData> updateBorrowStatusWithHandle(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getUserCommMsgPage")
    Observable<ResultData<MyRewardData>> getUserCommMsgPage(@Field(NetWorkClient.PARAMS) String params);

    /**
     * Returns one page of UserMessageData. updateByCons below is untyped and reports only whether
     * the change was accepted.
     */
    @FormUrlEncoded
    @POST("getUserNewsByCons")
    Observable<ResultData<UserMessageData>> getUserNewsByCons(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("updateByCons")
    Observable<ResultData> updateByCons(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("feedBackSubmit")
    Observable<ResultData> feedBackSubmit(@Field(NetWorkClient.PARAMS) String params);

    /**
     * The status in IdCardBean is a String, so callers compare it as text against the documented
     * values.
     */
    @FormUrlEncoded
    @POST("getIdCardStatus")
    Observable<ResultData<IdCardBean>> getIdCardStatus(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getUserIdCardData")
    Observable<ResultData<UserInfoIdCardBean>> getUserIdCardData(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("saveIdcardData")
    Observable<ResultData> saveIdcardData(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("saveUrlReturn")
    Observable<ResultData<UserUploadPicData>> saveUrlReturn(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("saveUrlList")
    Observable<ResultData<UserUploadPicData>> saveUrlList(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("saveUserData")
    Observable<ResultData> saveUserData(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("getUserData")
    Observable<ResultData<UserInfoBean>> getUserData(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("saveUserJob")
    Observable<ResultData> saveUserJob(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("saveUserContact")
    Observable<ResultData> saveUserContact(@Field(NetWorkClient.PARAMS) String params);

    @FormUrlEncoded
    @POST("authenticationInfo")
    Observable<ResultData> authenticationInfo(@Field(NetWorkClient.PARAMS) String params);

    /**
     * Retrofit hands the full generic return type to the Gson converter, so the result is built as
     * a List of AuthStatusBean, one entry per authorisation type.
     */
    @FormUrlEncoded
    @POST("getAuthStatus")
    Observable<ResultData<List<AuthStatusBean>>> getAuthStatus(@Field(NetWorkClient.PARAMS) String params);

}
