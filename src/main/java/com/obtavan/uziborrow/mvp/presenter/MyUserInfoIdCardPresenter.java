/*
 * Drives the identity-information screen: uploading a picture, checking a name and ID number,
 * loading and saving the user's ID data, and creating, failing and polling orders and signing
 * requests. Each public request method registers one model call through addSubscription. The
 * model, built with this presenter as its bridge, answers through the callback that matches that
 * request, and each callback routes the reply to a view method of its own. Every result callback
 * treats code "0000" as success and sends other codes to view.onException.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.bean.IdCardBean;
import com.obtavan.uziborrow.bean.UserInfoIdCardBean;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UploadPicData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.MyUserInfoIdCardModel;
import com.obtavan.uziborrow.mvp.view.MyUserInfoIdCardView;

/**
 * 我的身份信息 presenter
 */

public class MyUserInfoIdCardPresenter extends BasePresenter<MyUserInfoIdCardView, MyUserInfoIdCardModel> implements BaseDataBridge.UserInfoIdCardDataBridge {

    public MyUserInfoIdCardPresenter(MyUserInfoIdCardView myUserInfoIdCardView, Context context) {
        super(myUserInfoIdCardView, context);
        model = new MyUserInfoIdCardModel(this);
    }

    public void upload(String filePath) {
        addSubscription(model.upload(filePath));
    }

    public void getIdCardStatus(String realname, String id_number) {
        addSubscription(model.getIdCardStatus(realname, id_number));
    }

    public void getOrder(String money_order, String username, String idcard, String bankcard_no, String other) {
        addSubscription(model.getOrder(money_order, username, idcard, bankcard_no, other));
    }

    public void updateOrderFail(String code_order){
        addSubscription(model.updateOrderFail(code_order));
    }

    public void getOrderStatus(String code_order){
        addSubscription(model.getOrderStatus(code_order));
    }

    public void getUserData(){
        addSubscription(model.getUserData());
    }

    public void saveIdcardData(UserInfoIdCardBean param){
        addSubscription(model.saveIdcardData(param));
    }

    public void saveSignOn(String resultSign, String agreeNo) {
        addSubscription(model.saveSignOn(resultSign,agreeNo));
    }

    public void getSignOnInfo(String username, String idcard, String bankcard_no) {
        addSubscription(model.getSignOnInfo(username,idcard,bankcard_no));
    }

    @Override
    public void onSuccess(ResultData data) {
        // The generic success path passes the whole envelope to view.onSuccess; a null reply goes
        // to fail(null).
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccess(data);
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onFailure(Throwable t) {
        // Errors reach the view as the raw Throwable, without any code check.
        view.loadFailure(t);
    }

    /**
     * Unwraps the stored ID-card data and hands it to view.onGetSuccess, kept apart from the
     * generic onSuccess path.
     */
    @Override
    public void getUserInfoIdCard(ResultData<UserInfoIdCardBean> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onGetSuccess(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void checkIdCard(ResultData<IdCardBean> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.checkIdCard(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    /**
     * Hands the unwrapped PayOrder parameters to the view; getSignOrderParams below does the same,
     * but calls a different view method.
     */
    @Override
    public void getOrderParams(ResultData<PayOrder> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.getOrderParams(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    /**
     * Passes the whole envelope, not an unwrapped result, to view.onSuccessOrderFail once the
     * server accepts the failure report.
     */
    @Override
    public void onSuccessSubmitFalOrder(ResultData data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccessOrderFail(data);
            else view.onException(data);
        else view.fail(null);
    }

    /**
     * Unwraps the OrderData so the view can act on the order's current state.
     */
    @Override
    public void onSuccessOrderStatus(ResultData<OrderData> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccessOrderStatus(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onUploadSuccess(ResultData<UploadPicData> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onUploadSuccess(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void saveSignSuccess(ResultData data) {
        // Success gives the view only the server's message text. Unlike the other callbacks, a
        // null reply goes to loadFailure(null) rather than fail(null), so the view must accept a
        // null Throwable.
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.saveSignSuccess(data.getMsg());
            else view.onException(data);
        else view.loadFailure(null);
    }

    @Override
    public void getSignOrderParams(ResultData<PayOrder> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.getSignOrderParams(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }
}
