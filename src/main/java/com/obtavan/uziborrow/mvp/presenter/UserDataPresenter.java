/*
 * Backs the user's own data screen: it loads the user data and handles withdrawals, orders
 * (create, report failure, poll status) and signing (fetch parameters, save the result). Each
 * public request registers one model call through addSubscription. The model, built with this
 * presenter as its bridge, answers through the callback for that request, and every result
 * callback except the empty onSuccess checks for code "0000" before calling the view.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.UserDataModel;
import com.obtavan.uziborrow.mvp.view.UserDataView;

/**
 * 在用 mine 用户数据presenter
 */

public class UserDataPresenter extends BasePresenter<UserDataView, UserDataModel> implements BaseDataBridge.UserDataBridge {

    public UserDataPresenter(UserDataView userDataView, Context context) {
        super(userDataView, context);
        this.model = new UserDataModel(this);
    }

    public void getmydata(){
        addSubscription(model.getmydata());
    }

    public void submitWithdrawals(String applicationMoney) {
        addSubscription(model.submitWithdrawals(applicationMoney));
    }

    public void getOrderStatus(String code_order){
        addSubscription(model.getOrderStatus(code_order));
    }

    public void getOrder(String money_order, String username, String idcard, String bankcard_no, String other){
        addSubscription(model.getOrder(money_order,username,idcard,bankcard_no,other));
    }

    public void getSignOnInfo(String username, String idcard, String bankcard_no){
        addSubscription(model.getSignOnInfo(username,idcard,bankcard_no));
    }

    public void updateOrderFail(String code_order){
        addSubscription(model.updateOrderFail(code_order));
    }

    public void saveSignOn(String resultSign, String agreeNo){
        addSubscription(model.saveSignOn(resultSign,agreeNo));
    }

    /**
     * Empty body: replies arriving here are dropped, so the view is only updated through the
     * specific callbacks.
     */
    @Override
    public void onSuccess(ResultData data) {

    }

    @Override
    public void getData(ResultData<UserDataData> data) {
        // Success unwraps the UserDataData for the view; other codes go to onException and a null
        // reply goes to fail(null).
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccess(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onSuccessWithdraw(ResultData data) {
        // Unlike the order callbacks, this one gives the view the whole withdrawal envelope rather
        // than an unwrapped result.
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccessWithdraw(data);
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void getOrderParams(ResultData<PayOrder> data) {
        // getOrderParams and getSignOrderParams both unwrap a PayOrder but notify different view
        // methods, so the view can tell an order reply from a signing reply.
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.getOrderParams(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void getSignOrderParams(ResultData<PayOrder> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.getSignOrderParams(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onSuccessSubmitFalOrder(ResultData data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccessOrderFail(data);
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onSuccessOrderStatus(ResultData<OrderData> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccessOrderStatus(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void saveSignSuccess(ResultData data) {
        // A null reply goes to loadFailure(null) instead of fail(null), so the view must handle a
        // null Throwable here.
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.saveSignSuccess(data.getMsg());
            else view.onException(data);
        else view.loadFailure(null);
    }

    @Override
    public void onFailure(Throwable t) {
        // Errors reach the view as the raw Throwable without a code check.
        view.loadFailure(t);
    }
}
