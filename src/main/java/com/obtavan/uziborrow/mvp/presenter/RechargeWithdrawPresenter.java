/*
 * Handles withdrawals and orders for a view: submitting a withdrawal, creating an order, reporting
 * an order as failed and polling its status. Each request registers a model call through
 * addSubscription, and the model, built with this presenter as its bridge, answers through the
 * callback for that request. Every result callback except onSuccess treats code "0000" as success,
 * sends other codes to onException and sends a null reply to fail(null).
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.RechargeWithdrawData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.RechargeWithdrawModel;
import com.obtavan.uziborrow.mvp.view.RechargeWithdrawView;

/**
 * 充值或提现presenter
 */

public class RechargeWithdrawPresenter extends BasePresenter<RechargeWithdrawView, RechargeWithdrawModel> implements BaseDataBridge.RechargeWithdrawBridge {

    public RechargeWithdrawPresenter(RechargeWithdrawView rechargeWithdrawView, Context context) {
        super(rechargeWithdrawView, context);
        model = new RechargeWithdrawModel(this);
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

    public void updateOrderFail(String code_order){
        addSubscription(model.updateOrderFail(code_order));
    }


    /**
     * Empty body: a reply delivered to the generic onSuccess produces no view update, so every
     * outcome the view sees comes through the specific callbacks below.
     */
    @Override
    public void onSuccess(ResultData data) {

    }


    @Override
    public void onSuccessWithdraw(ResultData<RechargeWithdrawData> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccessWithdraw(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void getOrderParams(ResultData<PayOrder> data) {
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.getOrderParams(data.getResult());
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onSuccessSubmitFalOrder(ResultData data) {
        // The view gets the whole envelope here rather than an unwrapped result.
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
    public void onFailure(Throwable t) {
        // Errors skip the code check and reach the view as the raw Throwable.
        view.loadFailure(t);
    }


}
